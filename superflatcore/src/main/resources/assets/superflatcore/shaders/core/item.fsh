#version 150

// Placeholder: the item's texture in its vertex colour.
uniform sampler2D Sampler0;

in vec4 vertexColor;
in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec4 color = texture(Sampler0, texCoord) * vertexColor;
    if (color.a < 0.1) discard;
    fragColor = color;
}
