// Stand-in for GTCEu's GTRecipeSerializer: the serializer of GT recipes. The stand-in's GT recipes reach the recipe
// manager as the objects their builders made, never as JSON, so it reads none.
package com.gregtechceu.gtceu.api.recipe;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class GTRecipeSerializer implements RecipeSerializer<GTRecipe> {
    public static final GTRecipeSerializer SERIALIZER = new GTRecipeSerializer();

    /** fromJson */
    @Override
    public GTRecipe m_6729_(ResourceLocation id, JsonObject json) {
        throw new UnsupportedOperationException("GT recipe " + id + " is built by its builder, not read from JSON");
    }
}
