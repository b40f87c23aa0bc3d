// Stand-in for GTCEu's mod class: its mod id and id helper.
package com.gregtechceu.gtceu;

import net.minecraft.resources.ResourceLocation;

public final class GTCEu {
    public static final String MOD_ID = "gtceu";

    private GTCEu() {
    }

    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}
