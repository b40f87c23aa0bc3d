// Stand-in for Mekanism's MekanismConfig: the config sections the pack reads.
package mekanism.common.config;

public final class MekanismConfig {
    public static final GeneralConfig general = new GeneralConfig();
    public static final GearConfig gear = new GearConfig();

    private MekanismConfig() {
    }
}
