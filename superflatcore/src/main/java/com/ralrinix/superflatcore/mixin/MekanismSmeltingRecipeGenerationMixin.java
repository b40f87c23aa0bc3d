/*
 * Replaces the uncached recipe list of a Mekanism recipe type, but only for the type named
 * mekanism:smelting. For that type it returns what the recipe manager holds under the type itself;
 * every other type runs the original method.
 */
package com.ralrinix.superflatcore.mixin;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Pseudo lets the mixin target the class by its name string, with no compile-time reference to it.
 */
@Pseudo
@Mixin(targets = "mekanism.common.recipe.MekanismRecipeType", remap = false)
public abstract class MekanismSmeltingRecipeGenerationMixin {

    /**
     * The type's own registry name, the only value used to pick out the smelting type.
     */
    @Shadow(remap = false)
    @Final
    private ResourceLocation registryName;

    @Inject(method = "getRecipesUncached", at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$preventVanillaSmeltingRecipes(RecipeManager recipeManager,
                                                             RegistryAccess registryAccess,
                                                             CallbackInfoReturnable<List<?>> cir) {
        // A new ResourceLocation is built on each call and compared by equals, not by identity.
        if (!new ResourceLocation("mekanism", "smelting").equals(this.registryName)) {
            return;
        }

        // Only the smelting recipes registered under Mekanism's own type, none converted from vanilla furnaces
        cir.setReturnValue(recipeManager.m_44013_((RecipeType) this));
    }
}
