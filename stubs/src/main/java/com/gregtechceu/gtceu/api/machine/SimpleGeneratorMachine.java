// Stand-in for GTCEu's SimpleGeneratorMachine: a single-block generator; its recipes output EU.
package com.gregtechceu.gtceu.api.machine;

import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.content.ContentModifier;
import com.gregtechceu.gtceu.api.recipe.modifier.ModifierFunction;
import com.gregtechceu.gtceu.api.recipe.modifier.ParallelLogic;

import it.unimi.dsi.fastutil.ints.Int2IntFunction;

public class SimpleGeneratorMachine extends WorkableTieredMachine {
    public SimpleGeneratorMachine(IMachineBlockEntity holder, int tier, Int2IntFunction tankScalingFunction,
                                  Object... args) {
        super(holder, tier, tankScalingFunction, args);
    }

    @Override
    protected boolean isEnergyEmitter() {
        return true;
    }

    /** Runs as many copies as the tier's voltage carries. */
    public static ModifierFunction recipeModifier(MetaMachine machine, GTRecipe recipe) {
        if (!(machine instanceof SimpleGeneratorMachine generator)) return ModifierFunction.NULL;
        long eut = recipe.getOutputEUt().getTotalEU();
        if (eut <= 0) return ModifierFunction.NULL;
        int parallels = ParallelLogic.getParallelAmountWithoutEU(machine, recipe,
                (int) (GTValues.V[generator.getTier()] / eut));
        if (parallels <= 0) return ModifierFunction.NULL;
        return ModifierFunction.builder().modifyAllContents(ContentModifier.multiplier(parallels))
                .eutMultiplier(parallels).parallels(parallels).build();
    }
}
