// Stand-in for GTCEu's RecipeAmperageEnergyContainer: an energy container whose amperage follows the running
// recipe's (1 A when idle).
package com.gregtechceu.gtceu.api.machine.trait;

import com.gregtechceu.gtceu.api.machine.feature.IRecipeLogicMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;

public class RecipeAmperageEnergyContainer extends NotifiableEnergyContainer {
    protected final IRecipeLogicMachine machine;

    public RecipeAmperageEnergyContainer(IRecipeLogicMachine machine, long maxCapacity, long maxInputVoltage,
                                         long maxInputAmperage, long maxOutputVoltage, long maxOutputAmperage) {
        super(machine.self(), maxCapacity, maxInputVoltage, maxInputAmperage, maxOutputVoltage, maxOutputAmperage);
        this.machine = machine;
    }

    @Override
    public long getInputAmperage() {
        GTRecipe recipe = machine.getRecipeLogic().getLastRecipe();
        return recipe == null ? 1 : Math.max(1, recipe.getInputEUt().amperage());
    }

    @Override
    public long getOutputAmperage() {
        GTRecipe recipe = machine.getRecipeLogic().getLastRecipe();
        return recipe == null ? 1 : Math.max(1, recipe.getOutputEUt().amperage());
    }
}
