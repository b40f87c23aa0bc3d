// Stand-in for Mekanism's IRadiationManager: the radiation sources of every dimension.
package mekanism.api.radiation;

import mekanism.api.Coord4D;
import mekanism.common.lib.radiation.RadiationManager;

public interface IRadiationManager {
    IRadiationManager INSTANCE = new RadiationManager();

    boolean isRadiationEnabled();

    /** Releases radiation of the given magnitude (Sv) at a position. */
    void radiate(Coord4D coord, double magnitude);

    /** The radiation released at a position. */
    double getRadiationLevel(Coord4D coord);
}
