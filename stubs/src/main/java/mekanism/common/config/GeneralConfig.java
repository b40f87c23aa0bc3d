// Stand-in for Mekanism's GeneralConfig, with Mekanism's defaults.
package mekanism.common.config;

import java.util.List;

import mekanism.api.math.FloatingLong;
import mekanism.common.config.value.CachedValue;

public class GeneralConfig {
    public final CachedValue<Boolean> radiationEnabled = new CachedValue<>(true);
    /** Joules per Forge Energy unit. */
    public final CachedValue<FloatingLong> forgeConversionRate = new CachedValue<>(FloatingLong.create(2.5D));
    /** Mod ids whose blocks a cardboard box may not pick up. */
    public final CachedValue<List<String>> cardboardModBlacklist = new CachedValue<>(List.of());
}
