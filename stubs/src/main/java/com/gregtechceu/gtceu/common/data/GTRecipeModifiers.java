// Stand-in for GTCEu's GTRecipeModifiers: GTCEu's recipe modifiers (parallel hatch, overclocks, coil bonuses,
// batch mode, environment).
package com.gregtechceu.gtceu.common.data;

import com.gregtechceu.gtceu.api.capability.IParallelHatch;
import com.gregtechceu.gtceu.api.data.medicalcondition.MedicalCondition;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.IOverclockMachine;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IMultiController;
import com.gregtechceu.gtceu.api.machine.multiblock.CoilWorkableElectricMultiblockMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.OverclockingLogic;
import com.gregtechceu.gtceu.api.recipe.content.ContentModifier;
import com.gregtechceu.gtceu.api.recipe.modifier.ModifierFunction;
import com.gregtechceu.gtceu.api.recipe.modifier.ParallelLogic;
import com.gregtechceu.gtceu.api.recipe.modifier.RecipeModifier;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class GTRecipeModifiers {
    private static final Map<OverclockingLogic, RecipeModifier> OVERCLOCKS = new ConcurrentHashMap<>();

    /** The overclock modifier of a logic (one per logic): overclocks to the machine's overclock voltage. */
    public static final Function<OverclockingLogic, RecipeModifier> ELECTRIC_OVERCLOCK =
            logic -> OVERCLOCKS.computeIfAbsent(logic, key -> (machine, recipe) ->
                    machine instanceof IOverclockMachine overclock ?
                            key.getModifier(machine, recipe, overclock.getOverclockVoltage()) : ModifierFunction.IDENTITY);
    public static final RecipeModifier OC_PERFECT = ELECTRIC_OVERCLOCK.apply(OverclockingLogic.PERFECT_OVERCLOCK);
    public static final RecipeModifier OC_NON_PERFECT = ELECTRIC_OVERCLOCK.apply(OverclockingLogic.NON_PERFECT_OVERCLOCK);
    public static final RecipeModifier OC_PERFECT_SUBTICK =
            ELECTRIC_OVERCLOCK.apply(OverclockingLogic.PERFECT_OVERCLOCK_SUBTICK);
    public static final RecipeModifier OC_NON_PERFECT_SUBTICK =
            ELECTRIC_OVERCLOCK.apply(OverclockingLogic.NON_PERFECT_OVERCLOCK_SUBTICK);
    public static final RecipeModifier PARALLEL_HATCH = GTRecipeModifiers::hatchParallel;
    public static final RecipeModifier BATCH_MODE = GTRecipeModifiers::batchMode;
    /** Environment (medical condition) requirements do not change recipes here. */
    public static final BiFunction<MedicalCondition, Integer, RecipeModifier> ENVIRONMENT_REQUIREMENT =
            (condition, maxAllowed) -> RecipeModifier.NO_MODIFIER;
    public static final RecipeModifier DEFAULT_ENVIRONMENT_REQUIREMENT = RecipeModifier.NO_MODIFIER;

    private GTRecipeModifiers() {
    }

    /** As many parallels as the formed multiblock's parallel hatch sets and its contents and EU allow. */
    public static ModifierFunction hatchParallel(MetaMachine machine, GTRecipe recipe) {
        if (!(machine instanceof IMultiController controller) || !controller.isFormed()) return ModifierFunction.IDENTITY;
        int limit = controller.getParallelHatch().map(IParallelHatch::getCurrentParallel).orElse(1);
        if (limit <= 1) return ModifierFunction.IDENTITY;
        int parallels = ParallelLogic.getParallelAmount(machine, recipe, limit);
        if (parallels <= 1) return ModifierFunction.IDENTITY;
        return ModifierFunction.builder().modifyAllContents(ContentModifier.multiplier(parallels))
                .eutMultiplier(parallels).parallels(parallels).build();
    }

    public static ModifierFunction batchMode(MetaMachine machine, GTRecipe recipe) {
        // Batch mode leaves every recipe unchanged in this stub, whereas GTCEu batches recipes on
        // machines that have batch mode enabled.
        return ModifierFunction.IDENTITY;
    }

    /** The recipe's temperature must be reached; 5 % less EU/t per 900 K above it, then non-perfect overclocks. */
    public static ModifierFunction ebfOverclock(MetaMachine machine, GTRecipe recipe) {
        if (!(machine instanceof CoilWorkableElectricMultiblockMachine coilMachine)) return ModifierFunction.NULL;
        int temperature = coilMachine.getCoilType().getCoilTemperature();
        int recipeTemperature = recipe.data.m_128451_("ebf_temp");
        if (recipeTemperature > temperature) return ModifierFunction.NULL;
        ModifierFunction discounted = ModifierFunction.builder()
                .eutMultiplier(Math.pow(0.95, (temperature - recipeTemperature) / 900)).build();
        // Only non-perfect overclocks follow the heat discount here, whereas GTCEu's blast furnace
        // also turns overclocks perfect for each 1800 K of coil heat above the recipe's
        // temperature.
        return OC_NON_PERFECT.getModifier(machine, discounted.apply(recipe)).compose(discounted);
    }

    /** 10 % shorter per coil tier, then non-perfect overclocks. */
    public static ModifierFunction crackerOverclock(MetaMachine machine, GTRecipe recipe) {
        return coilDiscount(machine, recipe, 1 - 0.1 * coilTier(machine));
    }

    /** Cupronickel coils slow the recipe down (×4/3), higher coils speed it up (× 2 / (tier + 1)). */
    public static ModifierFunction pyrolyseOvenOverclock(MetaMachine machine, GTRecipe recipe) {
        int tier = coilTier(machine);
        return coilDiscount(machine, recipe, tier == 0 ? 4.0 / 3 : 2.0 / (tier + 1));
    }

    /** 32 parallels per coil level. */
    public static ModifierFunction multiSmelterParallel(MetaMachine machine, GTRecipe recipe) {
        if (!(machine instanceof CoilWorkableElectricMultiblockMachine coilMachine)) return ModifierFunction.NULL;
        int parallels = ParallelLogic.getParallelAmount(machine, recipe, 32 * (coilMachine.getCoilTier() + 1));
        if (parallels <= 0) return ModifierFunction.NULL;
        return ModifierFunction.builder().modifyAllContents(ContentModifier.multiplier(parallels))
                .parallels(parallels).build();
    }

    private static int coilTier(MetaMachine machine) {
        return machine instanceof CoilWorkableElectricMultiblockMachine coilMachine ? coilMachine.getCoilTier() : 0;
    }

    private static ModifierFunction coilDiscount(MetaMachine machine, GTRecipe recipe, double durationMultiplier) {
        if (!(machine instanceof CoilWorkableElectricMultiblockMachine)) return ModifierFunction.NULL;
        ModifierFunction discounted = ModifierFunction.builder().durationMultiplier(durationMultiplier).build();
        return OC_NON_PERFECT.getModifier(machine, discounted.apply(recipe)).compose(discounted);
    }
}
