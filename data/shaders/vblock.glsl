#version 330 core

layout(location = 0) in vec2 position;
layout(location = 1) in vec2 uvCoords;

uniform mat4 projection;
uniform mat4 view;
uniform mat4 transformation;
uniform vec2 uvBase;
uniform vec2 uvDelta;

out vec2 uv;

void main()
{
    gl_Position = projection * view * transformation * vec4(position, 0.0, 1.0);
    uv = uvBase + uvCoords * uvDelta;
}
