// Stand-in for GTCEu's SoundEntry: a sound a machine plays while it works.
package com.gregtechceu.gtceu.api.sound;

import net.minecraft.resources.ResourceLocation;

public class SoundEntry {
    protected final ResourceLocation id;

    public SoundEntry(ResourceLocation id) {
        this.id = id;
    }
}
