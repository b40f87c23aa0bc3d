// Stand-in for GTCEu's RecipeModifier: gives, for a machine and a recipe, the function that modifies the recipe.
package com.gregtechceu.gtceu.api.recipe.modifier;

import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;

@FunctionalInterface
public interface RecipeModifier {
    RecipeModifier NO_MODIFIER = (machine, recipe) -> ModifierFunction.IDENTITY;

    ModifierFunction getModifier(MetaMachine machine, GTRecipe recipe);

    default GTRecipe applyModifier(MetaMachine machine, GTRecipe recipe) {
        return getModifier(machine, recipe).apply(recipe);
    }
}
