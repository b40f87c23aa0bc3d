// Stand-in for GTCEu's EnergyHatchPartMachine: an energy (IN) or dynamo (OUT) hatch of a tier and amperage.
package com.gregtechceu.gtceu.common.machine.multiblock.part;

import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.multiblock.part.TieredIOPartMachine;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableEnergyContainer;

public class EnergyHatchPartMachine extends TieredIOPartMachine {
    public final NotifiableEnergyContainer energyContainer;
    protected final int amperage;

    public EnergyHatchPartMachine(IMachineBlockEntity holder, int tier, IO io, int amperage, Object... args) {
        super(holder, tier, io);
        this.amperage = amperage;
        this.energyContainer = createEnergyContainer(args);
    }

    protected NotifiableEnergyContainer createEnergyContainer(Object... args) {
        long capacity = getHatchEnergyCapacity(tier, amperage);
        return io == IO.OUT ?
                NotifiableEnergyContainer.emitterContainer(this, capacity, GTValues.V[tier], amperage) :
                NotifiableEnergyContainer.receiverContainer(this, capacity, GTValues.V[tier], amperage);
    }

    public static long getHatchEnergyCapacity(int tier, int amperage) {
        return GTValues.V[tier] * 64L * amperage;
    }
}
