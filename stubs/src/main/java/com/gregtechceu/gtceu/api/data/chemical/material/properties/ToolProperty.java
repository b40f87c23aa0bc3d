// Stand-in for GTCEu's ToolProperty: the material makes GT tools of a harvest level.
package com.gregtechceu.gtceu.api.data.chemical.material.properties;

public class ToolProperty implements IMaterialProperty {
    private final int harvestLevel;

    public ToolProperty(int harvestLevel) {
        this.harvestLevel = harvestLevel;
    }

    public int getHarvestLevel() {
        return harvestLevel;
    }
}
