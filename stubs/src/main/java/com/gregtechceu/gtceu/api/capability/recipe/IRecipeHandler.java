// Stand-in for GTCEu's IRecipeHandler: takes (IN) or gives (OUT) recipe contents of one capability; returns what it
// could not handle, or null when all was handled.
package com.gregtechceu.gtceu.api.capability.recipe;

import com.gregtechceu.gtceu.api.recipe.GTRecipe;

import java.util.List;

public interface IRecipeHandler<K> {
    List<K> handleRecipeInner(IO io, GTRecipe recipe, List<K> left, boolean simulate);

    List<Object> getContents();

    RecipeCapability<K> getCapability();
}
