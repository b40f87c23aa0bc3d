// Stand-in for Technical Flowers' ManaConversion: mana fluid to mana, 1 mB for 1 mana.
package com.technicalflowers.common;

import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

public final class ManaConversion {
    private ManaConversion() {
    }

    /** Drains up to maxMana mB of the fluid; returns the mana it gives. */
    public static int drainMana(IFluidHandler handler, FluidStack fluid, int maxMana) {
        if (fluid == null || fluid.isEmpty() || maxMana <= 0) return 0;
        return handler.drain(new FluidStack(fluid.getFluid(), maxMana), IFluidHandler.FluidAction.EXECUTE).getAmount();
    }
}
