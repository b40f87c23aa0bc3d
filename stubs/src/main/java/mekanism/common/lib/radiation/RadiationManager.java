// Stand-in for Mekanism's RadiationManager: keeps the radiation released at each position (no spread or decay).
package mekanism.common.lib.radiation;

import java.util.HashMap;
import java.util.Map;

import mekanism.api.Coord4D;
import mekanism.api.radiation.IRadiationManager;
import mekanism.common.config.MekanismConfig;

public class RadiationManager implements IRadiationManager {
    private final Map<Coord4D, Double> sources = new HashMap<>();

    @Override
    public boolean isRadiationEnabled() {
        return MekanismConfig.general.radiationEnabled.get();
    }

    @Override
    public void radiate(Coord4D coord, double magnitude) {
        if (isRadiationEnabled()) sources.merge(coord, magnitude, Double::sum);
    }

    @Override
    public double getRadiationLevel(Coord4D coord) {
        // Only releases at this exact position count here, while Mekanism also adds nearby
        // sources, weakened by distance.
        return sources.getOrDefault(coord, 0.0D);
    }
}
