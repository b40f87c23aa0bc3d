// Stand-in for GTCEu's CleanroomCondition: the recipe needs its machine to be in a clean cleanroom of a type.
package com.gregtechceu.gtceu.common.recipe.condition;

import com.gregtechceu.gtceu.api.capability.ICleanroomReceiver;
import com.gregtechceu.gtceu.api.machine.feature.ICleanroomProvider;
import com.gregtechceu.gtceu.api.machine.multiblock.CleanroomType;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.RecipeCondition;

public class CleanroomCondition extends RecipeCondition {
    private CleanroomType cleanroom;

    public CleanroomCondition(CleanroomType cleanroom) {
        this.cleanroom = cleanroom;
    }

    public CleanroomType getCleanroom() {
        return cleanroom;
    }

    @Override
    protected boolean testCondition(GTRecipe recipe, RecipeLogic recipeLogic) {
        // Reads no config; GTCEu's condition passes outright when cleanrooms are disabled and, if
        // configured, for multiblocks.
        if (cleanroom == null) return true;
        if (!(recipeLogic.getMachine() instanceof ICleanroomReceiver receiver)) return false;
        ICleanroomProvider provider = receiver.getCleanroom();
        return provider != null && provider.isClean() && provider.getTypes().contains(cleanroom);
    }
}
