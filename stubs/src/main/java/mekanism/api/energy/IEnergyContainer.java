// Stand-in for Mekanism's IEnergyContainer: stored energy in Joules, up to a maximum.
package mekanism.api.energy;

import mekanism.api.math.FloatingLong;

public interface IEnergyContainer {
    FloatingLong getEnergy();

    void setEnergy(FloatingLong energy);

    FloatingLong getMaxEnergy();
}
