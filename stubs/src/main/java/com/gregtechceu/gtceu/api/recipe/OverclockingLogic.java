// Stand-in for GTCEu's OverclockingLogic: each overclock multiplies EU/t by the voltage factor and the duration by
// the duration factor while the EU/t stays within the voltage; subtick logic turns overclocks below one tick into
// parallels.
package com.gregtechceu.gtceu.api.recipe;

import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.recipe.content.ContentModifier;
import com.gregtechceu.gtceu.api.recipe.modifier.ModifierFunction;

@FunctionalInterface
public interface OverclockingLogic {
    double STD_VOLTAGE_FACTOR = 4, PERFECT_DURATION_FACTOR = 0.25, STD_DURATION_FACTOR = 0.5;

    OverclockingLogic PERFECT_OVERCLOCK = create(PERFECT_DURATION_FACTOR, STD_VOLTAGE_FACTOR, false);
    OverclockingLogic NON_PERFECT_OVERCLOCK = create(STD_DURATION_FACTOR, STD_VOLTAGE_FACTOR, false);
    OverclockingLogic PERFECT_OVERCLOCK_SUBTICK = create(PERFECT_DURATION_FACTOR, STD_VOLTAGE_FACTOR, true);
    OverclockingLogic NON_PERFECT_OVERCLOCK_SUBTICK = create(STD_DURATION_FACTOR, STD_VOLTAGE_FACTOR, true);

    ModifierFunction getModifier(MetaMachine machine, GTRecipe recipe, long maxVoltage);

    static OverclockingLogic create(double durationFactor, double voltageFactor, boolean subtick) {
        return (machine, recipe, maxVoltage) -> {
            long eut = recipe.getInputEUt().getTotalEU();
            if (eut <= 0) return ModifierFunction.IDENTITY;
            if (eut > maxVoltage) return ModifierFunction.NULL;
            double eutMultiplier = 1, durationMultiplier = 1;
            int parallels = 1, ocs = 0;
            while (eut * eutMultiplier * voltageFactor <= maxVoltage) {
                if (recipe.duration * durationMultiplier * durationFactor < 1) {
                    if (!subtick) break;
                    parallels *= (int) Math.round(1 / durationFactor);
                } else {
                    durationMultiplier *= durationFactor;
                }
                eutMultiplier *= voltageFactor;
                ocs++;
            }
            return ModifierFunction.builder()
                    .inputModifier(ContentModifier.multiplier(parallels))
                    .outputModifier(ContentModifier.multiplier(parallels))
                    .eutMultiplier(eutMultiplier)
                    .durationMultiplier(durationMultiplier)
                    .subtickParallels(parallels)
                    .addOCs(ocs)
                    .build();
        };
    }
}
