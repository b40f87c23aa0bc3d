// Stand-in for GTCEu's ConfigHolder: the config values the mod reads, at GTCEu's defaults.
package com.gregtechceu.gtceu.config;

public class ConfigHolder {
    /**
     * These values are fixed at construction in this stub, while GTCEu loads them from its config
     * file, where players can change them.
     */
    public static final ConfigHolder INSTANCE = new ConfigHolder();

    public final MachineConfigs machines = new MachineConfigs();
    public final CompatibilityConfigs compat = new CompatibilityConfigs();

    public static class MachineConfigs {
        public boolean enableMaintenance = true;
    }

    public static class CompatibilityConfigs {
        public final EnergyCompatConfig energy = new EnergyCompatConfig();

        public static class EnergyCompatConfig {
            public int euToFeRatio = 4;
            public int feToEuRatio = 4;
        }
    }
}
