/*
 * Hides some Industrial Foregoing categories from JEI by redirecting each addRecipes call made in
 * the plugin's registerRecipes. Calls whose recipe type uid matches industrialforegoing and
 * fermenter, ore_washer, ore_sieve or any name starting with mycelial_ are dropped. Every other
 * call is forwarded unchanged.
 */
package com.ralrinix.superflatcore.mixin;

import java.util.List;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "com.buuz135.industrial.plugin.jei.JEICustomPlugin", remap = false)
public abstract class IndustrialForegoingGeneratedRecipesMixin {
    @Redirect(
        method = "registerRecipes",
        at = @At(
            value = "INVOKE",
            target = "Lmezz/jei/api/registration/IRecipeRegistration;addRecipes(Lmezz/jei/api/recipe/RecipeType;Ljava/util/List;)V",
            remap = false
        ),
        remap = false
    )
    private <T> void superflatcore$removeGeneratedRecipes(final IRecipeRegistration registration,
                                                           final RecipeType<T> recipeType,
                                                           final List<T> recipes) {
        final ResourceLocation type = recipeType.getUid();
        // Both id parts must match. A type named fermenter whose other part is not
        // industrialforegoing is still registered.
        if ("industrialforegoing".equals(type.m_135827_()) && (
            "fermenter".equals(type.m_135815_())
            || "ore_washer".equals(type.m_135815_())
            || "ore_sieve".equals(type.m_135815_())
            || type.m_135815_().startsWith("mycelial_")
        )) {
            // Returning without forwarding means no recipes from this call reach JEI.
            return;
        }
        registration.addRecipes(recipeType, recipes);
    }
}
