// Stand-in for GTCEu's GTBlockStateProperties.
package com.gregtechceu.gtceu.api.block.property;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public final class GTBlockStateProperties {
    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");

    private GTBlockStateProperties() {
    }
}
