// Stand-in for GTCEu's SimpleCoverRenderer: draws a cover with one texture (client).
package com.gregtechceu.gtceu.client.renderer.cover;

import net.minecraft.resources.ResourceLocation;

public class SimpleCoverRenderer implements ICoverRenderer {
    private final ResourceLocation texture;

    public SimpleCoverRenderer(ResourceLocation texture) {
        this.texture = texture;
    }
}
