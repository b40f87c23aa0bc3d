// Stand-in for KubeJS's RecipesEventJS: the server scripts' recipe event, posted while the recipe manager loads.
// The pack's server scripts change no recipes here, so posting it leaves the manager as it is.
package dev.latvian.mods.kubejs.recipe;

import com.google.gson.JsonElement;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeManager;

public class RecipesEventJS {
    public void post(RecipeManager recipeManager, Map<ResourceLocation, JsonElement> datapackRecipes) {
    }
}
