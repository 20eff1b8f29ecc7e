#version 330 core

layout(location = 0) in vec2 position;
layout(location = 1) in vec2 uvCoords;

uniform mat4 projectionMatrix;
uniform mat4 transformation;
uniform vec2 uvBase;
uniform vec2 uvDelta;
uniform bool italic;

out vec2 uv;

void main()
{
    vec2 pos = position;
    // The glyph quad runs from 0 (top) to 1 (bottom); italic leans its top to the right.
    if (italic)
    {
        pos.x += (1.0 - position.y) * 0.25;
    }
    gl_Position = projectionMatrix * transformation * vec4(pos, 0.0, 1.0);
    uv = uvBase + uvCoords * uvDelta;
}
