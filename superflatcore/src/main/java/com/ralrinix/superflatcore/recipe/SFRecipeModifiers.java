/*
 * Defines three recipe modifiers, plus lookups that tell whether a machine definition carries one
 * of the first two. The marker modifier leaves recipes unchanged and matters only by being
 * present; contains finds it by walking nested modifier lists depth-first. The proportional-input
 * modifier passes each recipe to ProportionalInputLogic, taking one path or another depending on
 * whether the machine holds recipe capabilities. The coil modifier scales a heated recipe's
 * contents, EU/t and parallel count by one factor taken from the coil's temperature margin.
 */
package com.ralrinix.superflatcore.recipe;

import com.gregtechceu.gtceu.api.capability.recipe.IRecipeCapabilityHolder;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.multiblock.CoilWorkableElectricMultiblockMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.content.ContentModifier;
import com.gregtechceu.gtceu.api.recipe.modifier.ModifierFunction;
import com.gregtechceu.gtceu.api.recipe.modifier.ParallelLogic;
import com.gregtechceu.gtceu.api.recipe.modifier.RecipeModifier;
import com.gregtechceu.gtceu.api.recipe.modifier.RecipeModifierList;

public final class SFRecipeModifiers {

    /**
     * Shared instances to put in machine definitions; the lookups match them by identity or by
     * class.
     */
    public static final RecipeModifier MULTIPLERECIPE = new MultipleRecipeMarkerModifier();
    public static final RecipeModifier PROPORTIONAL_INPUT = new ProportionalInputModifier();
    public static final RecipeModifier COIL_TEMPERATURE_PARALLEL = new CoilTemperatureParallelModifier();

    private SFRecipeModifiers() {
    }

    /**
     * A null definition gives false; otherwise the result is true when the definition's modifier
     * is the marker or nests it at any depth.
     */
    public static boolean hasMultipleRecipeModifier(MachineDefinition machineDefinition) {
        return machineDefinition != null && contains(machineDefinition.getRecipeModifier());
    }

    public static boolean hasProportionalInputModifier(MachineDefinition machineDefinition) {
        return machineDefinition != null && containsProportionalInput(machineDefinition.getRecipeModifier());
    }

    /**
     * The search stops at the first match and looks inside RecipeModifierList instances only; any
     * other kind of modifier counts as absent.
     */
    public static boolean contains(RecipeModifier modifier) {
        if (modifier == null) {
            return false;
        }
        if (modifier == MULTIPLERECIPE || modifier instanceof MultipleRecipeMarkerModifier) {
            return true;
        }
        if (modifier instanceof RecipeModifierList list) {
            for (RecipeModifier child : list.getModifiers()) {
                if (contains(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same depth-first search as contains, but matches the proportional-input modifier.
     */
    private static boolean containsProportionalInput(RecipeModifier modifier) {
        if (modifier == null) {
            return false;
        }
        if (modifier == PROPORTIONAL_INPUT || modifier instanceof ProportionalInputModifier) {
            return true;
        }
        if (modifier instanceof RecipeModifierList list) {
            for (RecipeModifier child : list.getModifiers()) {
                if (containsProportionalInput(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static final class MultipleRecipeMarkerModifier implements RecipeModifier {
        @Override
        public ModifierFunction getModifier(MetaMachine machine, GTRecipe recipe) {
            // Returns the identity function, so the recipe runs exactly as written.
            return ModifierFunction.IDENTITY;
        }

        @Override
        public String toString() {
            return "GTRecipeModifiers.MULTIPLERECIPE";
        }
    }

    private static final class ProportionalInputModifier implements RecipeModifier {
        @Override
        public ModifierFunction getModifier(MetaMachine machine, GTRecipe recipe) {
            // Machines that hold recipe capabilities get a function bound to that holder; any
            // other machine gets the holder-free tagRecipe path.
            if (machine instanceof IRecipeCapabilityHolder recipeCapabilityHolder) {
                return modifiedRecipe -> ProportionalInputLogic.applyModifier(recipeCapabilityHolder, modifiedRecipe);
            }
            return ProportionalInputLogic::tagRecipe;
        }

        @Override
        public String toString() {
            return "GTRecipeModifiers.PROPORTIONAL_INPUT";
        }
    }

    private static final class CoilTemperatureParallelModifier implements RecipeModifier {
        @Override
        public ModifierFunction getModifier(MetaMachine machine, GTRecipe recipe) {
            // Non-coil machines, and recipes whose data has no ebf_temp entry, run unmodified.
            if (!(machine instanceof CoilWorkableElectricMultiblockMachine coilMachine) || !recipe.data.m_128441_("ebf_temp")) {
                return ModifierFunction.IDENTITY;
            }

            // Four parallels for every full 100 K the coil exceeds the recipe temperature, at least one,
            // as far as the inputs and the energy allow
            int temperatureDifference = coilMachine.getCoilType().getCoilTemperature() - recipe.data.m_128451_("ebf_temp");
            // Integer division truncates toward zero. A margin of 1800 K requests 18 * 4 = 72
            // parallels and 150 K requests 4. Any margin below 100 K becomes 1 through Math.max,
            // including a negative one: -250 K gives -2 * 4 = -8, which is raised to 1.
            int parallels = ParallelLogic.getParallelAmount(machine, recipe, Math.max(1, (temperatureDifference / 100) * 4));
            // A non-positive amount means not even one copy of the recipe fits, so the recipe is
            // rejected instead of scaled.
            if (parallels <= 0) return ModifierFunction.NULL;
            // Item and fluid amounts and EU/t all scale by the granted count, so 72 parallels of a
            // 120 EU/t recipe draw 8640 EU/t.
            return ModifierFunction.builder()
                    .modifyAllContents(ContentModifier.multiplier(parallels))
                    .eutMultiplier(parallels)
                    .parallels(parallels)
                    .build();
        }

        @Override
        public String toString() {
            return "SFRecipeModifiers.COIL_TEMPERATURE_PARALLEL";
        }
    }
}
