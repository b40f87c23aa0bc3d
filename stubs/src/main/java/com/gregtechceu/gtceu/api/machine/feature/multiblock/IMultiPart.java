// Stand-in for GTCEu's IMultiPart: a part of multiblocks; it can change the controller's recipes.
package com.gregtechceu.gtceu.api.machine.feature.multiblock;

import com.gregtechceu.gtceu.api.gui.fancy.TooltipsPanel;
import com.gregtechceu.gtceu.api.machine.trait.IRecipeHandlerTrait;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;

import java.util.List;

public interface IMultiPart {
    void addedToController(IMultiController controller);

    void removedFromController(IMultiController controller);

    List<IRecipeHandlerTrait<?>> getRecipeHandlers();

    default GTRecipe modifyRecipe(GTRecipe recipe) {
        return recipe;
    }

    default void attachFancyTooltipsToController(IMultiController controller, TooltipsPanel tooltipsPanel) {
    }
}
