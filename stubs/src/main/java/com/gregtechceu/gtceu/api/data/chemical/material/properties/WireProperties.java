// Stand-in for GTCEu's WireProperties: the material makes wires and cables of a voltage and amperage.
package com.gregtechceu.gtceu.api.data.chemical.material.properties;

public class WireProperties implements IMaterialProperty {
    private final long voltage;
    private final int amperage;
    private final int lossPerBlock;

    public WireProperties(long voltage, int amperage, int lossPerBlock) {
        this.voltage = voltage;
        this.amperage = amperage;
        this.lossPerBlock = lossPerBlock;
    }
}
