/*
 * A workable GTCEu multiblock whose recipe modifier runs a recipe as many times in parallel as the
 * machine can fit, with energy left out of the count. The whole parallel batch is done at once by
 * scaling the recipe's contents.
 */
package com.ralrinix.superflatcore.machine;

import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.multiblock.WorkableMultiblockMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.content.ContentModifier;
import com.gregtechceu.gtceu.api.recipe.modifier.ModifierFunction;
import com.gregtechceu.gtceu.api.recipe.modifier.ParallelLogic;

public class LargeCokeOvenMachine extends WorkableMultiblockMachine {

    public LargeCokeOvenMachine(IMachineBlockEntity holder) {
        super(holder);
    }

    public static ModifierFunction recipeModifier(MetaMachine machine, GTRecipe recipe) {
        // Other machines get no modification.
        if (!(machine instanceof LargeCokeOvenMachine)) return ModifierFunction.NULL;

        // The parallel count has no upper cap of its own.
        int parallel = ParallelLogic.getParallelAmountWithoutEU(machine, recipe, Integer.MAX_VALUE);
        // With parallel 4, every input and output is multiplied by 4, and passing false leaves the
        // duration as it was; a parallel of 0 returns NULL.
        return parallel > 0 ?
                params -> recipe.copy(ContentModifier.multiplier(parallel), false) :
                ModifierFunction.NULL;
    }
}
