// Stand-in for GTCEu's FeCompat: EU to Forge Energy conversion.
package com.gregtechceu.gtceu.api.capability.compat;

import com.gregtechceu.gtceu.config.ConfigHolder;

public final class FeCompat {
    private FeCompat() {
    }

    /** FE per EU (feToEu false) or EU per FE (true). */
    public static int ratio(boolean feToEu) {
        return feToEu ? ConfigHolder.INSTANCE.compat.energy.feToEuRatio : ConfigHolder.INSTANCE.compat.energy.euToFeRatio;
    }

    public static long toFeBounded(long eu, int ratio, long max) {
        return eu > max / ratio ? max : Math.min(max, eu * ratio);
    }
}
