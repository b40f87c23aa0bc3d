// Stand-in for GTCEu's DualHatchPartMachine: an item bus with fluid tanks.
package com.gregtechceu.gtceu.common.machine.multiblock.part;

import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableFluidTank;

public class DualHatchPartMachine extends ItemBusPartMachine {
    public final NotifiableFluidTank tank;

    public DualHatchPartMachine(IMachineBlockEntity holder, int tier, IO io, Object... args) {
        super(holder, tier, io, args);
        int slots = tier + 1;
        this.tank = new NotifiableFluidTank(this, slots, getTankCapacity(16 * 1000, tier), io);
    }

    public static int getTankCapacity(int initialCapacity, int tier) {
        return FluidHatchPartMachine.getTankCapacity(initialCapacity, tier);
    }
}
