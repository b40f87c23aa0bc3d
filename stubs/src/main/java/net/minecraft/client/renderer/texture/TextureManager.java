// Stand-in for Minecraft's TextureManager: textures by location, loaded on first use.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();
    private final ResourceProvider resources;

    public TextureManager(ResourceProvider resources) {
        this.resources = resources;
    }

    /** getTexture */
    public AbstractTexture m_118506_(ResourceLocation location) {
        return textures.computeIfAbsent(location, key -> {
            SimpleTexture texture = new SimpleTexture(key);
            try {
                texture.m_6704_(resources);
            } catch (IOException e) {
                // Here a missing image throws, while Minecraft logs a warning and uses its missing
                // texture instead.
                throw new UncheckedIOException("Missing texture " + key, e);
            }
            return texture;
        });
    }
}
