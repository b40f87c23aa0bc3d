// Stand-in for GTCEu's IEnergyContainer: an EU store with input and output voltage and amperage.
package com.gregtechceu.gtceu.api.capability;

import net.minecraft.core.Direction;

public interface IEnergyContainer {
    /** Takes up to {@code amperage} packets of {@code voltage} EU; returns the amperes used. */
    long acceptEnergyFromNetwork(Direction side, long voltage, long amperage);

    boolean inputsEnergy(Direction side);

    default boolean outputsEnergy(Direction side) {
        return false;
    }

    long changeEnergy(long differenceAmount);

    long getEnergyStored();

    long getEnergyCapacity();

    long getInputAmperage();

    long getInputVoltage();

    default long getOutputAmperage() {
        return 0;
    }

    default long getOutputVoltage() {
        return 0;
    }
}
