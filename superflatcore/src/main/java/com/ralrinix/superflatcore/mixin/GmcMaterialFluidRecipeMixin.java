/*
 * Chooses the temperature passed to Tinkers' Construct's MaterialFluidRecipe constructor, keyed by
 * the output material id. A temperature set in GmcSmelteryRules wins first. Native Tinker
 * materials keep the given value, and every other material gets the value GmcSmelteryRecipes
 * computes from the fluid ingredient.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.recipe.GmcSmelteryRecipes;
import com.ralrinix.superflatcore.recipe.GmcSmelteryRules;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import slimeknights.mantle.recipe.ingredient.FluidIngredient;
import slimeknights.tconstruct.library.materials.definition.MaterialVariantId;
import slimeknights.tconstruct.library.recipe.casting.material.MaterialFluidRecipe;

@Mixin(value = MaterialFluidRecipe.class, remap = false)
public abstract class GmcMaterialFluidRecipeMixin {
    /**
     * temperature and originalTemperature both receive the constructor's int argument. Only the
     * first is the variable that ModifyVariable rewrites.
     */
    @ModifyVariable(method = "<init>", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private static int superflatcore$setCastingMaterialTemperature(final int temperature,
                                                                   final ResourceLocation id,
                                                                   final FluidIngredient fluid,
                                                                   final int originalTemperature,
                                                                   final MaterialVariantId input,
                                                                   final MaterialVariantId output) {
        // A negative result means no rule exists for this material. Any value from 0 up, including
        // 0 itself, is returned as the temperature.
        int specified = GmcSmelteryRules.specifiedTemperature(output.getId().toString());
        if (specified >= 0) {
            return specified;
        }
        // This check comes after the rule lookup, so a specified temperature also overrides native
        // materials.
        if (GmcSmelteryRules.isNativeTinkerMaterial(output.getId().toString())) {
            return temperature;
        }
        // Both the fluid ingredient and the incoming temperature are handed to GmcSmelteryRecipes.
        return GmcSmelteryRecipes.materialFluidTemperature(fluid, temperature);
    }
}
