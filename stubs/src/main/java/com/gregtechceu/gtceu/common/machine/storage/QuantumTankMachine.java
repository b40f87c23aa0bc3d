// Stand-in for GTCEu's QuantumTankMachine: a tiered single-fluid tank; its FluidCache holds the fluid.
package com.gregtechceu.gtceu.common.machine.storage;

import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.TieredMachine;
import com.gregtechceu.gtceu.api.transfer.fluid.CustomFluidTank;

import net.minecraftforge.fluids.FluidStack;

public class QuantumTankMachine extends TieredMachine {
    protected final FluidCache cache;

    public QuantumTankMachine(IMachineBlockEntity holder, int tier, int maxStoredFluids, Object... args) {
        super(holder, tier);
        this.cache = new FluidCache(maxStoredFluids);
    }

    public FluidCache getCache() {
        return cache;
    }

    public class FluidCache extends CustomFluidTank {
        public FluidCache(int capacity) {
            super(capacity);
        }

        /**
         * Here fill and isFluidValid are plain tank behaviour, while GTCEu's quantum tank also
         * honours its locked fluid and its voiding mode.
         */
        @Override
        public int fill(FluidStack resource, FluidAction action) {
            return super.fill(resource, action);
        }

        @Override
        public boolean isFluidValid(int tank, FluidStack stack) {
            return super.isFluidValid(tank, stack);
        }
    }
}
