/*
 * Hooks the end of KubeJS's RecipesEventJS.post and calls superflatcore$finalizeRecipes on the
 * recipe manager passed to it.
 */
package com.ralrinix.superflatcore.mixin;

import com.google.gson.JsonElement;
import com.ralrinix.superflatcore.recipe.PackRecipeManagerAccess;

import dev.latvian.mods.kubejs.recipe.RecipesEventJS;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Finalizes the recipe manager once KubeJS scripts have posted their recipes.
@Mixin(value = RecipesEventJS.class, remap = false)
public abstract class KubeJSRecipesEventMixin {
    /**
     * TAIL runs only when post returns normally, after all of the event's own work. The cast
     * requires the manager to implement PackRecipeManagerAccess; otherwise a ClassCastException is
     * thrown.
     */
    @Inject(method = "post", at = @At("TAIL"))
    private void superflatcore$finalizeScriptRecipes(final RecipeManager recipeManager,
            final Map<ResourceLocation, JsonElement> datapackRecipes,
            final CallbackInfo ci) {
        ((PackRecipeManagerAccess) recipeManager).superflatcore$finalizeRecipes();
    }
}
