// Stand-in for GTCEu's IOverclockMachine: the voltage a machine overclocks its recipes to.
package com.gregtechceu.gtceu.api.machine.feature;

public interface IOverclockMachine {
    long getOverclockVoltage();
}
