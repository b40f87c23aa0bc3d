// Stand-in for Blaze3D's RenderTarget: a framebuffer's size and ids; no GL objects are made here.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.platform.GlStateManager;

public abstract class RenderTarget {
    /** width */
    public int f_83915_;
    /** height */
    public int f_83916_;
    /** frameBufferId */
    public int f_83920_;
    private final int colorTexture;
    private final int depthTexture;
    private boolean stencil;

    protected RenderTarget(int width, int height) {
        this.f_83915_ = width;
        this.f_83916_ = height;
        // No framebuffer is created: even the framebuffer id comes from _genTexture, unlike
        // Blaze3D, which generates a GL framebuffer.
        this.f_83920_ = GlStateManager._genTexture();
        this.colorTexture = GlStateManager._genTexture();
        this.depthTexture = GlStateManager._genTexture();
    }

    public boolean isStencilEnabled() {
        return stencil;
    }

    public void enableStencil() {
        stencil = true;
    }

    /** destroyBuffers */
    public void m_83930_() {
    }

    /** setFilterMode */
    public void m_83936_(int mode) {
    }

    /** bindWrite */
    public void m_83947_(boolean setViewport) {
    }

    /** getColorTextureId */
    public int m_83975_() {
        return colorTexture;
    }

    /** getDepthTextureId */
    public int m_83980_() {
        return depthTexture;
    }
}
