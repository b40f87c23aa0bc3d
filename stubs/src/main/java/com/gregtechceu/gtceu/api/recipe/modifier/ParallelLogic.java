// Stand-in for GTCEu's ParallelLogic: how many copies of a recipe a machine's inputs and outputs allow.
package com.gregtechceu.gtceu.api.recipe.modifier;

import com.gregtechceu.gtceu.api.capability.recipe.IRecipeCapabilityHolder;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.IOverclockMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.RecipeHelper;
import com.gregtechceu.gtceu.api.recipe.content.ContentModifier;

public final class ParallelLogic {
    private ParallelLogic() {
    }

    /** The most runs (up to the limit) whose inputs are there and whose outputs fit; 0 if none. */
    public static int getParallelAmountWithoutEU(MetaMachine machine, GTRecipe recipe, int parallelLimit) {
        if (!(machine instanceof IRecipeCapabilityHolder holder) || parallelLimit <= 0 || !fits(holder, recipe, 1)) {
            return 0;
        }
        int low = 1, high = parallelLimit;
        while (low < high) {
            int mid = low + (high - low + 1) / 2;
            if (fits(holder, recipe, mid)) low = mid;
            else high = mid - 1;
        }
        return low;
    }

    /** As {@link #getParallelAmountWithoutEU}, also limited by the EU/t the machine can supply. */
    public static int getParallelAmount(MetaMachine machine, GTRecipe recipe, int parallelLimit) {
        long eut = recipe.getInputEUt().getTotalEU();
        if (eut > 0 && machine instanceof IOverclockMachine overclock) {
            parallelLimit = (int) Math.min(parallelLimit, overclock.getOverclockVoltage() / eut);
        }
        return getParallelAmountWithoutEU(machine, recipe, parallelLimit);
    }

    private static boolean fits(IRecipeCapabilityHolder holder, GTRecipe recipe, int runs) {
        GTRecipe scaled = runs == 1 ? recipe : recipe.copy(ContentModifier.multiplier(runs), false);
        return RecipeHelper.matchRecipe(holder, scaled).isSuccess();
    }
}
