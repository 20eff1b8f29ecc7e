#version 330 core

in vec2 uv;

uniform sampler2D image;
uniform vec4 recolor;

out vec4 color;

void main()
{
    color = texture(image, uv) * recolor;
}
