// Stand-in for GTCEu's GTRecipeCategory: the display category of recipes of a type.
package com.gregtechceu.gtceu.api.recipe.category;

import com.gregtechceu.gtceu.api.recipe.GTRecipeType;

import net.minecraft.resources.ResourceLocation;

public class GTRecipeCategory {
    public final ResourceLocation id;
    public final GTRecipeType recipeType;

    public GTRecipeCategory(ResourceLocation id, GTRecipeType recipeType) {
        this.id = id;
        this.recipeType = recipeType;
    }
}
