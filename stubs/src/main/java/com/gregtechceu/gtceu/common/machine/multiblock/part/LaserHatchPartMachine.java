// Stand-in for GTCEu's LaserHatchPartMachine: a laser target (IN) or source (OUT) hatch of a tier and amperage.
package com.gregtechceu.gtceu.common.machine.multiblock.part;

import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.multiblock.part.TieredIOPartMachine;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableEnergyContainer;

public class LaserHatchPartMachine extends TieredIOPartMachine {
    public final NotifiableEnergyContainer buffer;

    public LaserHatchPartMachine(IMachineBlockEntity holder, IO io, int tier, int amperage) {
        super(holder, tier, io);
        long capacity = EnergyHatchPartMachine.getHatchEnergyCapacity(tier, amperage);
        this.buffer = io == IO.OUT ?
                NotifiableEnergyContainer.emitterContainer(this, capacity, GTValues.V[tier], amperage) :
                NotifiableEnergyContainer.receiverContainer(this, capacity, GTValues.V[tier], amperage);
    }
}
