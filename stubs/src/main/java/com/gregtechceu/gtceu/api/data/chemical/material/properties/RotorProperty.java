// Stand-in for GTCEu's RotorProperty: turbine rotor power, efficiency, damage and durability of a material.
package com.gregtechceu.gtceu.api.data.chemical.material.properties;

public class RotorProperty implements IMaterialProperty {
    private final int power;
    private final int efficiency;
    private final float damage;
    private final int durability;

    public RotorProperty(int power, int efficiency, float damage, int durability) {
        this.power = power;
        this.efficiency = efficiency;
        this.damage = damage;
        this.durability = durability;
    }

    public int getPower() {
        return power;
    }

    public int getDurability() {
        return durability;
    }
}
