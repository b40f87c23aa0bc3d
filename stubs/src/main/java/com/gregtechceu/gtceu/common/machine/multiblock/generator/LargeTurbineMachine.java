// Stand-in for GTCEu's LargeTurbineMachine: a turbine multiblock of a tier; its fuel recipes run as often as the
// dynamo voltage allows.
package com.gregtechceu.gtceu.common.machine.multiblock.generator;

import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.multiblock.WorkableElectricMultiblockMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.content.ContentModifier;
import com.gregtechceu.gtceu.api.recipe.modifier.ModifierFunction;
import com.gregtechceu.gtceu.api.recipe.modifier.ParallelLogic;

public class LargeTurbineMachine extends WorkableElectricMultiblockMachine {
    private final int turbineTier;

    public LargeTurbineMachine(IMachineBlockEntity holder, int tier) {
        super(holder);
        this.turbineTier = tier;
    }

    @Override
    public int getTier() {
        return turbineTier;
    }

    public static ModifierFunction recipeModifier(MetaMachine machine, GTRecipe recipe) {
        if (!(machine instanceof LargeTurbineMachine turbine)) return ModifierFunction.NULL;
        long eut = recipe.getOutputEUt().getTotalEU();
        long voltage = turbine.getOverclockVoltage();
        if (eut <= 0 || voltage < eut) return ModifierFunction.NULL;
        // Parallels depend on dynamo voltage alone; GTCEu's turbine also needs a rotor and scales
        // fuel use and output by the rotor's power and efficiency.
        int parallels = ParallelLogic.getParallelAmountWithoutEU(machine, recipe, (int) (voltage / eut));
        if (parallels <= 0) return ModifierFunction.NULL;
        return ModifierFunction.builder().inputModifier(ContentModifier.multiplier(parallels))
                .outputModifier(ContentModifier.multiplier(parallels)).eutMultiplier(parallels)
                .parallels(parallels).build();
    }
}
