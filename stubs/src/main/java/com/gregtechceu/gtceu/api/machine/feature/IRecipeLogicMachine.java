// Stand-in for GTCEu's IRecipeLogicMachine: a machine run by a RecipeLogic; the hooks the logic calls.
package com.gregtechceu.gtceu.api.machine.feature;

import com.gregtechceu.gtceu.api.capability.IControllable;
import com.gregtechceu.gtceu.api.capability.recipe.IRecipeCapabilityHolder;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;

public interface IRecipeLogicMachine extends IRecipeCapabilityHolder, IControllable {
    RecipeLogic getRecipeLogic();

    /** Whether this machine has a recipe logic to run (some machines only sometimes do). */
    default boolean isRecipeLogicAvailable() {
        return true;
    }

    GTRecipeType getRecipeType();

    MachineDefinition getDefinition();

    default MetaMachine self() {
        return (MetaMachine) this;
    }

    /** The recipe as this machine runs it (its definition's modifiers applied), or null if it cannot. */
    default GTRecipe fullModifyRecipe(GTRecipe recipe) {
        return doModifyRecipe(recipe);
    }

    default GTRecipe doModifyRecipe(GTRecipe recipe) {
        return getDefinition().getRecipeModifier().applyModifier(self(), recipe);
    }

    default boolean beforeWorking(GTRecipe recipe) {
        return getDefinition().getBeforeWorking().test(this, recipe);
    }

    default boolean onWorking() {
        return true;
    }

    default void afterWorking() {
    }

    default boolean keepSubscribing() {
        return false;
    }

    default boolean alwaysTryModifyRecipe() {
        return getDefinition().isAlwaysTryModifyRecipe();
    }

    default long getDisplayRecipeVoltage() {
        return 0;
    }

    default boolean isActive() {
        return getRecipeLogic().isActive();
    }

    @Override
    default boolean isWorkingEnabled() {
        return getRecipeLogic().isWorkingEnabled();
    }

    @Override
    default void setWorkingEnabled(boolean isWorkingAllowed) {
        getRecipeLogic().setWorkingEnabled(isWorkingAllowed);
    }
}
