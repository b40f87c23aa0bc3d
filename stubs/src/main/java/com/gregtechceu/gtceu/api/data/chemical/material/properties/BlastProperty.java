// Stand-in for GTCEu's BlastProperty: the material is smelted in a blast furnace at a temperature.
package com.gregtechceu.gtceu.api.data.chemical.material.properties;

public class BlastProperty implements IMaterialProperty {
    private final int blastTemperature;
    private long eutOverride = -1;

    public BlastProperty(int blastTemperature) {
        this.blastTemperature = blastTemperature;
    }

    public int getBlastTemperature() {
        return blastTemperature;
    }

    public long getEUtOverride() {
        return eutOverride;
    }

    public void setEutOverride(long eutOverride) {
        this.eutOverride = eutOverride;
    }
}
