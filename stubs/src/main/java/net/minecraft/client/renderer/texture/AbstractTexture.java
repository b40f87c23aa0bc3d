// Stand-in for Minecraft's AbstractTexture: a texture's GL id and filter (no GL object is made here).
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.GlStateManager;

public abstract class AbstractTexture {
    private int id = -1;
    protected boolean blur;
    protected boolean mipmap;

    /** setFilter */
    public void m_117960_(boolean blur, boolean mipmap) {
        // Only stores the flags; Minecraft also sets the bound texture's GL filter parameters.
        this.blur = blur;
        this.mipmap = mipmap;
    }

    /** getId */
    public int m_117963_() {
        if (id == -1) id = GlStateManager._genTexture();
        return id;
    }
}
