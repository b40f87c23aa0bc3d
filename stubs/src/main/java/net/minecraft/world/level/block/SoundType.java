// Stand-in for Minecraft's SoundType: the sounds of a block material.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    /** STONE */
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F, SoundEvent.m_262824_(new ResourceLocation("block.stone.break")));
    /** WOOD */
    public static final SoundType f_56736_ = new SoundType(1.0F, 1.0F, SoundEvent.m_262824_(new ResourceLocation("block.wood.break")));

    private final float volume;
    private final float pitch;
    /**
     * Keeps only the break sound; Minecraft's also has step, place, hit and fall sounds.
     */
    private final SoundEvent breakSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
    }

    /** getBreakSound */
    public SoundEvent m_56775_() {
        return breakSound;
    }
}
