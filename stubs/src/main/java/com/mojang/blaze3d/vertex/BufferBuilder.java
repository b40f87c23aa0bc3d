// Stand-in for Blaze3D's BufferBuilder: collects vertices (position and colour) between begin and end.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    private List<float[]> vertices = new ArrayList<>();
    private VertexFormat.Mode mode = VertexFormat.Mode.QUADS;
    private final float[] current = {0, 0, 0, 1, 1, 1, 1};

    public BufferBuilder(int capacity) {
    }

    /** begin */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.vertices = new ArrayList<>();
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        current[0] = (float) x;
        current[1] = (float) y;
        current[2] = (float) z;
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        current[3] = red;
        current[4] = green;
        current[5] = blue;
        current[6] = alpha;
        return this;
    }

    /**
     * Texture coordinates are dropped here, and so are normals below; Blaze3D writes both into the
     * vertex data when the format has them.
     */
    @Override
    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        return this;
    }

    @Override
    public void m_5752_() {
        vertices.add(current.clone());
    }

    /** end */
    public RenderedBuffer m_231175_() {
        RenderedBuffer buffer = new RenderedBuffer(mode, List.copyOf(vertices));
        vertices = new ArrayList<>();
        return buffer;
    }

    /** The ended vertices: each x, y, z, red, green, blue, alpha. */
    public record RenderedBuffer(VertexFormat.Mode mode, List<float[]> vertices) {
    }
}
