// Stand-in for Blaze3D's VertexBuffer: a vertex buffer object; without GL it keeps the uploaded buffer.
package com.mojang.blaze3d.vertex;

public class VertexBuffer implements AutoCloseable {
    private BufferBuilder.RenderedBuffer uploaded;

    public VertexBuffer(Usage usage) {
    }

    /** bind */
    public void m_85921_() {
    }

    /** upload */
    public void m_231221_(BufferBuilder.RenderedBuffer buffer) {
        uploaded = buffer;
    }

    /** unbind */
    public static void m_85931_() {
    }

    /** draw */
    public void m_166882_() {
        BufferUploader.m_231202_(uploaded);
    }

    @Override
    public void close() {
        uploaded = null;
    }

    public enum Usage {
        STATIC, DYNAMIC
    }
}
