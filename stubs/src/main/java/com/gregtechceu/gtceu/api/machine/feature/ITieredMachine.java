// Stand-in for GTCEu's ITieredMachine: a machine with a voltage tier.
package com.gregtechceu.gtceu.api.machine.feature;

public interface ITieredMachine {
    int getTier();

    default long getMaxVoltage() {
        return com.gregtechceu.gtceu.api.GTValues.V[getTier()];
    }
}
