/*
 * Holds only radioactive fluid in a single hatch tank of 256,000 units. The constructor passes its
 * IO mode as an extra argument, and createTank reads that argument to build the tank. The inner
 * tank accepts radioactive fluid through its filter, and setFluid turns any other fluid into an
 * empty tank.
 */
package com.ralrinix.superflatcore.machine;

import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableFluidTank;
import com.gregtechceu.gtceu.api.transfer.fluid.CustomFluidTank;
import com.gregtechceu.gtceu.common.machine.multiblock.part.FluidHatchPartMachine;
import com.ralrinix.superflatcore.integration.radioactive.IRadioactiveFluidStorage;
import com.ralrinix.superflatcore.integration.radioactive.RadioactiveFluidPolicy;

import java.util.List;

import net.minecraftforge.fluids.FluidStack;

public final class RadioactiveFluidHatchPartMachine extends FluidHatchPartMachine {

    public static final int CAPACITY = 256_000;
    private final IO io;

    public RadioactiveFluidHatchPartMachine(IMachineBlockEntity holder, IO io) {
        // The final io is the extra argument that createTank looks for in args[0].
        super(holder, 5, io, CAPACITY, 1, io);
        this.io = io;
    }

    @Override
    protected NotifiableFluidTank createTank(int capacity, int slots, Object... args) {
        // A missing first argument, or one that is not an IO, gives IO.NONE.
        IO storageIo = args.length > 0 && args[0] instanceof IO configuredIo ? configuredIo : IO.NONE;
        // The capacity and slot arguments are ignored, so there is always one tank of CAPACITY
        // units.
        return new NotifiableFluidTank(this, List.of(new RadioactiveTank(CAPACITY)), storageIo, storageIo);
    }

    private static final class RadioactiveTank extends CustomFluidTank implements IRadioactiveFluidStorage {
        private RadioactiveTank(int capacity) {
            super(capacity, RadioactiveFluidPolicy::isRadioactive);
        }

        @Override
        public void setFluid(FluidStack stack) {
            // A direct write of a non-radioactive stack leaves the tank empty instead of holding
            // it.
            super.setFluid(RadioactiveFluidPolicy.isRadioactive(stack) ? stack : FluidStack.EMPTY);
        }
    }
}
