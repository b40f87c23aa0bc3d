/*
 * Pure rules for recognising GregTech CEu component items by tier, and for deriving tier checks,
 * durations and voltages for generated recipes; none of it reads or changes game state.
 */
package com.ralrinix.superflatcore.recipe;

import java.util.List;
import java.util.Set;

public final class ComponentAssemblyRecipeRules {
    private static final List<String> TIERS = List.of(
            "ulv", "lv", "mv", "hv", "ev", "iv", "luv", "zpm",
            "uv", "uhv", "uev", "uiv", "uxv", "opv", "max");
    private static final Set<String> COMPONENTS = Set.of(
            "electric_motor", "electric_piston", "electric_pump",
            "conveyor_module", "robot_arm", "field_generator", "emitter", "sensor");

    private ComponentAssemblyRecipeRules() {
    }

    public static boolean isComponent(String namespace, String path) {
        return getComponentTier(namespace, path) >= 0;
    }

    /**
     * Splits the path at its first underscore. The part after it must be a listed component and
     * the part before it a listed tier, whose index is returned: "hv_robot_arm" gives 3. Any other
     * namespace, a missing or leading underscore, or an unknown prefix gives -1; path must not be
     * null.
     */
    public static int getComponentTier(String namespace, String path) {
        if (!"gtceu".equals(namespace)) return -1;

        int separator = path.indexOf('_');
        if (separator <= 0 || !COMPONENTS.contains(path.substring(separator + 1))) return -1;
        return TIERS.indexOf(path.substring(0, separator));
    }

    public static boolean isMufflerTierSufficient(int mufflerTier, int componentTier) {
        return mufflerTier >= 0 && mufflerTier >= componentTier;
    }

    public static int scaleDuration(int assemblerDuration) {
        return Math.max(1, assemblerDuration);
    }

    public static long scaleMachineVoltage(long assemblyVoltage) {
        // Zero and negative voltages pass through unchanged; for 32 this computes 3 * 9 + (2 * 9 +
        // 5) / 10 = 27 + 2 = 29.
        if (assemblyVoltage <= 0) return assemblyVoltage;
        // 90% of the voltage, rounded half up, computed without overflowing
        return Math.max(1, assemblyVoltage / 10 * 9 + (assemblyVoltage % 10 * 9 + 5) / 10);
    }
}
