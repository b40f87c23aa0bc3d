// Stand-in for GTCEu's ExistingSoundEntry: a machine sound that is an existing (vanilla) sound event.
package com.gregtechceu.gtceu.api.sound;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class ExistingSoundEntry extends SoundEntry {
    private final SoundEvent event;
    private final SoundSource category;

    public ExistingSoundEntry(SoundEvent event, SoundSource category) {
        super(event.m_11660_());
        this.event = event;
        this.category = category;
    }
}
