#version 150

// Placeholder: every particle quad collapses to a point outside the view.
in vec3 Position;
in vec2 UV0;

uniform mat4 ViewProjection;

out vec2 texCoord;

void main() {
    gl_Position = ViewProjection * vec4(0.0, 0.0, 0.0, 0.0);
    texCoord = UV0;
}
