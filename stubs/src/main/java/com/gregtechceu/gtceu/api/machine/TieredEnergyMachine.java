// Stand-in for GTCEu's TieredEnergyMachine: a tiered machine with an EU buffer (64 packets of its voltage).
package com.gregtechceu.gtceu.api.machine;

import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableEnergyContainer;

public class TieredEnergyMachine extends TieredMachine {
    protected final NotifiableEnergyContainer energyContainer;

    public TieredEnergyMachine(IMachineBlockEntity holder, int tier, Object... args) {
        super(holder, tier);
        this.energyContainer = createEnergyContainer(args);
    }

    protected NotifiableEnergyContainer createEnergyContainer(Object... args) {
        long tierVoltage = GTValues.V[tier];
        // Always a 2-amp receiver here; GTCEu's TieredEnergyMachine can also build an emitter.
        return NotifiableEnergyContainer.receiverContainer(this, tierVoltage * 64L, tierVoltage, 2);
    }

    public NotifiableEnergyContainer getEnergyContainer() {
        return energyContainer;
    }
}
