// Stand-in for Create's BlazeBurnerBlock: only its heat level property ("blaze"), which other burners share.
package com.simibubi.create.content.processing.burner;

import net.minecraft.world.level.block.state.properties.EnumProperty;

public class BlazeBurnerBlock {
    public static final EnumProperty<HeatLevel> HEAT_LEVEL = EnumProperty.m_61587_("blaze", HeatLevel.class);

    public enum HeatLevel {
        NONE, SMOULDERING, FADING, KINDLED, SEETHING
    }
}
