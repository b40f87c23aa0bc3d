/*
 * Stops MeltingRecipeLookup from registering a melting fluid whenever GmcSmelteryRecipes flags the
 * result's fluid as blocked. Cancelling at HEAD skips the whole method, so no entry is added for
 * that ingredient and temperature. Other fluids register normally.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.recipe.GmcSmelteryRecipes;

import net.minecraft.world.item.crafting.Ingredient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import slimeknights.mantle.recipe.helper.FluidOutput;
import slimeknights.tconstruct.library.recipe.melting.MeltingRecipeLookup;

@Mixin(value = MeltingRecipeLookup.class, remap = false)
public abstract class GmcMeltingRecipeLookupMixin {
    @Inject(method = "addMeltingFluid", at = @At("HEAD"), cancellable = true)
    private static void superflatcore$excludeHighTierMelting(final Ingredient input,
                                                             final FluidOutput result,
                                                             final int temperature,
                                                             final CallbackInfo ci) {
        // The test looks only at the result fluid; the ingredient and temperature play no part.
        if (GmcSmelteryRecipes.isBlockedFluid(result.get().getFluid())) {
            ci.cancel();
        }
    }
}
