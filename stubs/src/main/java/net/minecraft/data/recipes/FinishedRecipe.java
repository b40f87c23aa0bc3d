// Stand-in for Minecraft's FinishedRecipe: a recipe made by data generation, as its JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;

public interface FinishedRecipe {
    /** serializeRecipeData */
    void m_7917_(JsonObject json);

    /** serializeRecipe: the recipe's type and data */
    default JsonObject m_125966_() {
        JsonObject json = new JsonObject();
        ResourceLocation type = BuiltInRegistries.f_256769_.m_7981_(m_6637_());
        if (type != null) json.addProperty("type", type.toString());
        m_7917_(json);
        return json;
    }

    /** getId */
    ResourceLocation m_6445_();

    /** getType */
    RecipeSerializer<?> m_6637_();
}
