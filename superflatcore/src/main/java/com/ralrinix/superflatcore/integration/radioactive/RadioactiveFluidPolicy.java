/*
 * Classifies fluids as radioactive by membership in the ralrinix:radioactive_fluids fluid tag, so
 * tag data decides which fluids qualify.
 */
package com.ralrinix.superflatcore.integration.radioactive;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

public final class RadioactiveFluidPolicy {
    public static final TagKey<Fluid> RADIOACTIVE_FLUIDS = TagKey.m_203882_(Registries.f_256808_, new ResourceLocation("ralrinix", "radioactive_fluids"));

    private RadioactiveFluidPolicy() {
    }

    public static boolean isRadioactive(FluidStack stack) {
        // Empty stacks are always false, and no tag lookup is made for them.
        return !stack.isEmpty() && isRadioactive(stack.getFluid());
    }

    public static boolean isRadioactive(Fluid fluid) {
        // Checks the tag on the fluid's built-in registry holder.
        return fluid.m_205069_().m_203656_(RADIOACTIVE_FLUIDS);
    }
}
