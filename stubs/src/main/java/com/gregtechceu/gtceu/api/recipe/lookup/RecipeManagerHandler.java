// Stand-in for GTCEu's RecipeManagerHandler: feeds a recipe type's lookup from the recipe manager's maps.
package com.gregtechceu.gtceu.api.recipe.lookup;

import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

public final class RecipeManagerHandler {
    private RecipeManagerHandler() {
    }

    public static void addRecipesToLookup(Map<ResourceLocation, Recipe<?>> recipes, GTRecipeType type) {
        for (Recipe<?> recipe : recipes.values()) {
            if (recipe instanceof GTRecipe gtRecipe) type.getAdditionHandler().addStaging(gtRecipe);
        }
    }

    /** Converts the proxied type's recipes with the GT type and stages them. */
    public static void addProxyRecipesToLookup(Map<ResourceLocation, Recipe<?>> recipes, GTRecipeType type,
                                               RecipeType<?> proxyType, List<GTRecipe> proxyRecipes) {
        proxyRecipes.clear();
        recipes.forEach((id, recipe) -> {
            GTRecipe converted = type.toGTrecipe(id, recipe);
            proxyRecipes.add(converted);
            type.getAdditionHandler().addStaging(converted);
        });
    }
}
