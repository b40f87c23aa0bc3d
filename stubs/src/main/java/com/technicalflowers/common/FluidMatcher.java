// Stand-in for Technical Flowers' FluidMatcher: finds the mana fluid (technicalflowers:mana) a handler holds.
package com.technicalflowers.common;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

public final class FluidMatcher {
    private static final ResourceLocation MANA = new ResourceLocation("technicalflowers", "mana");

    private FluidMatcher() {
    }

    /** The first tank's contents that are mana, or empty. */
    public static FluidStack findSuitableManaFluid(IFluidHandler handler) {
        for (int tank = 0; tank < handler.getTanks(); tank++) {
            FluidStack stack = handler.getFluidInTank(tank);
            if (!stack.isEmpty() && MANA.equals(BuiltInRegistries.f_257020_.m_7981_(stack.getFluid()))) return stack;
        }
        return FluidStack.EMPTY;
    }
}
