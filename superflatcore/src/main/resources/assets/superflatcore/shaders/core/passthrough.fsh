#version 150

// Placeholder: passes the bound scene (Sampler0) through unchanged.
uniform sampler2D Sampler0;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    fragColor = texture(Sampler0, texCoord);
}
