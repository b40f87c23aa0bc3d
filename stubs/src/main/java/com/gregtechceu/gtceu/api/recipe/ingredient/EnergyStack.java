// Stand-in for GTCEu's EnergyStack: voltage and amperage of an EU/t content.
package com.gregtechceu.gtceu.api.recipe.ingredient;

public record EnergyStack(long voltage, long amperage) {
    public static final EnergyStack EMPTY = new EnergyStack(0, 0);

    public EnergyStack(long voltage) {
        this(voltage, 1);
    }

    public long getTotalEU() {
        return voltage * amperage;
    }

    public boolean isEmpty() {
        return voltage <= 0 || amperage <= 0;
    }

    public EnergyStack withVoltage(long newVoltage) {
        return new EnergyStack(newVoltage, amperage);
    }
}
