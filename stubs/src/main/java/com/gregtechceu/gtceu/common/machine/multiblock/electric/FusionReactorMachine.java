// Stand-in for GTCEu's FusionReactorMachine: a fusion reactor of a tier; its voltage is capped at that tier's.
package com.gregtechceu.gtceu.common.machine.multiblock.electric;

import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.multiblock.WorkableElectricMultiblockMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.OverclockingLogic;
import com.gregtechceu.gtceu.api.recipe.modifier.ModifierFunction;

public class FusionReactorMachine extends WorkableElectricMultiblockMachine {
    private static final OverclockingLogic FUSION_OVERCLOCK = OverclockingLogic.create(0.5, 2, false);

    public FusionReactorMachine(IMachineBlockEntity holder, int tier) {
        super(holder);
        this.tier = tier;
    }

    @Override
    public long getMaxVoltage() {
        return Math.min(GTValues.V[tier], super.getMaxVoltage());
    }

    @Override
    public void onStructureFormed() {
        int reactorTier = tier;
        super.onStructureFormed();
        tier = reactorTier;
    }

    /** The heat a start can use: 10 M EU per input hatch, doubled per tier above LuV. */
    public long getMaxHeat() {
        return 10_000_000L * (1L << Math.max(0, tier - GTValues.LuV)) * getEnergyContainers(IO.IN).size();
    }

    public static ModifierFunction recipeModifier(MetaMachine machine, GTRecipe recipe) {
        if (!(machine instanceof FusionReactorMachine fusion)) return ModifierFunction.NULL;
        // Only the cap is checked; GTCEu's reactor also tracks stored heat and draws any shortfall
        // from its energy buffer, refusing the recipe if the buffer cannot cover it.
        if (recipe.data.m_128454_("eu_to_start") > fusion.getMaxHeat()) return ModifierFunction.NULL;
        return FUSION_OVERCLOCK.getModifier(machine, recipe, fusion.getMaxVoltage());
    }
}
