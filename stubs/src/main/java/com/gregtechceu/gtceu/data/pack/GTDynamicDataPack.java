// Stand-in for GTCEu's GTDynamicDataPack: the recipes GTCEu generates for a server's data load, less the removed
// ones. GT machine recipes go into the recipe manager as the recipes their builders made; crafting recipes go in
// where the game has a serializer for their JSON type, and are kept here as JSON in any case.
package com.gregtechceu.gtceu.data.pack;

import com.google.gson.JsonObject;
import com.gregtechceu.gtceu.data.recipe.GTRecipes;
import com.gregtechceu.gtceu.data.recipe.builder.GTRecipeBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.common.crafting.conditions.ICondition;

public final class GTDynamicDataPack {
    private static final Map<ResourceLocation, FinishedRecipe> RECIPES = new LinkedHashMap<>();
    private static final Set<ResourceLocation> REMOVED = new LinkedHashSet<>();

    private GTDynamicDataPack() {
    }

    public static void clearServer() {
        RECIPES.clear();
        REMOVED.clear();
    }

    public static void addRecipe(FinishedRecipe recipe) {
        if (!REMOVED.contains(recipe.m_6445_())) RECIPES.put(recipe.m_6445_(), recipe);
    }

    /** The generated recipes, by id. */
    public static Map<ResourceLocation, FinishedRecipe> getRecipes() {
        return Collections.unmodifiableMap(RECIPES);
    }

    /** The ids the addons removed. */
    public static Set<ResourceLocation> getRemovedRecipes() {
        return Collections.unmodifiableSet(REMOVED);
    }

    /** A server's data load: regenerate, then replace the manager's recipes with its own (less the removed ones) and GTCEu's. */
    public static void reloadRecipes(RecipeManager manager) {
        clearServer();
        GTRecipes.recipeRemoval(REMOVED::add);
        GTRecipes.recipeAddition(GTDynamicDataPack::addRecipe);
        Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();
        for (Recipe<?> recipe : manager.m_44051_()) {
            if (!REMOVED.contains(recipe.m_6423_())) recipes.put(recipe.m_6423_(), recipe);
        }
        for (FinishedRecipe finished : RECIPES.values()) {
            Recipe<?> recipe = toRecipe(finished);
            if (recipe != null) recipes.put(recipe.m_6423_(), recipe);
        }
        manager.m_44024_(new ArrayList<>(recipes.values()));
    }

    private static Recipe<?> toRecipe(FinishedRecipe finished) {
        if (finished instanceof GTRecipeBuilder.GTFinishedRecipe gt) return gt.recipe();
        JsonObject json = finished.m_125966_();
        if (!json.has("type") || BuiltInRegistries.f_256769_.m_7745_(new ResourceLocation(json.get("type").getAsString())) == null) {
            return null;
        }
        return RecipeManager.fromJson(finished.m_6445_(), json, ICondition.IContext.EMPTY);
    }
}
