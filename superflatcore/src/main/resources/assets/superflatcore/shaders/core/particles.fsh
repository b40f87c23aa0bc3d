#version 150

// Placeholder: draws no particle.
in vec2 texCoord;

out vec4 fragColor;

void main() {
    discard;
}
