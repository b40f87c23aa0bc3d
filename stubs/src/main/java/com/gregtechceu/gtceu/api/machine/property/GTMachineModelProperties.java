// Stand-in for GTCEu's GTMachineModelProperties: model properties of machines.
package com.gregtechceu.gtceu.api.machine.property;

import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;

import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public final class GTMachineModelProperties {
    public static final BooleanProperty IS_FORMED = BooleanProperty.m_61465_("is_formed");
    public static final EnumProperty<RecipeLogic.Status> RECIPE_LOGIC_STATUS = RecipeLogic.STATUS_PROPERTY;

    private GTMachineModelProperties() {
    }
}
