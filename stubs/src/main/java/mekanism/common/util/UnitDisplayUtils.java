// Stand-in for Mekanism's UnitDisplayUtils: energy unit conversion.
package mekanism.common.util;

import mekanism.api.math.FloatingLong;
import mekanism.common.config.MekanismConfig;

public final class UnitDisplayUtils {
    private UnitDisplayUtils() {
    }

    public enum EnergyUnit {
        JOULES,
        FORGE_ENERGY;

        /** This unit's amount in Joules. */
        public FloatingLong convertFrom(FloatingLong amount) {
            return this == JOULES ? amount : amount.multiply(MekanismConfig.general.forgeConversionRate.get().doubleValue());
        }
    }
}
