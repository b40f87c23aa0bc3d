// Stand-in for Minecraft's SimpleTexture: a texture read from one resource.
package net.minecraft.client.renderer.texture;

import java.io.IOException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class SimpleTexture extends AbstractTexture {
    protected final ResourceLocation location;

    public SimpleTexture(ResourceLocation location) {
        this.location = location;
    }

    /** load: the image must exist */
    public void m_6704_(ResourceProvider provider) throws IOException {
        provider.m_215593_(location).m_215507_().close();
    }
}
