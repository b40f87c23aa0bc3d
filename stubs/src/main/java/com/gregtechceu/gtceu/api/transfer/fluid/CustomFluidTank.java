// Stand-in for GTCEu's CustomFluidTank: a Forge fluid tank used by machine traits.
package com.gregtechceu.gtceu.api.transfer.fluid;

import java.util.function.Predicate;

import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidTank;

public class CustomFluidTank extends FluidTank {
    public CustomFluidTank(int capacity) {
        super(capacity);
    }

    public CustomFluidTank(int capacity, Predicate<FluidStack> validator) {
        super(capacity, validator);
    }

    public CustomFluidTank copy() {
        CustomFluidTank copy = new CustomFluidTank(capacity, validator);
        copy.setFluid(fluid.copy());
        return copy;
    }
}
