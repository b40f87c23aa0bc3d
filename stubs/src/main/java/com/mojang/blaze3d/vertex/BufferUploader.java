// Stand-in for Blaze3D's BufferUploader: a draw with the current shader; with no GL here the draws are kept.
package com.mojang.blaze3d.vertex;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.renderer.ShaderInstance;

public final class BufferUploader {
    public static final List<Draw> DRAWN = new CopyOnWriteArrayList<>();

    private BufferUploader() {
    }

    /** drawWithShader */
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        DRAWN.add(new Draw(buffer, RenderSystem.getShader(), RenderSystem.getShaderLineWidth()));
    }

    public record Draw(BufferBuilder.RenderedBuffer buffer, ShaderInstance shader, float lineWidth) {
    }
}
