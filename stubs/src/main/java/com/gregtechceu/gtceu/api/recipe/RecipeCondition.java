// Stand-in for GTCEu's RecipeCondition: a condition a machine must meet to run a recipe.
package com.gregtechceu.gtceu.api.recipe;

import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;

public abstract class RecipeCondition {
    protected boolean isReverse;

    public final boolean check(GTRecipe recipe, RecipeLogic recipeLogic) {
        return testCondition(recipe, recipeLogic) != isReverse;
    }

    protected abstract boolean testCondition(GTRecipe recipe, RecipeLogic recipeLogic);
}
