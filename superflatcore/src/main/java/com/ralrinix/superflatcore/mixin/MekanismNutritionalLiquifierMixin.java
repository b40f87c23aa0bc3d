/*
 * Makes the nutritional liquifier's recipe lookup return null for every cache index before the
 * original body runs, so no input ever finds a recipe in this machine.
 */
package com.ralrinix.superflatcore.mixin;

import mekanism.api.recipes.ItemStackToFluidRecipe;
import mekanism.common.tile.machine.TileEntityNutritionalLiquifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TileEntityNutritionalLiquifier.class, remap = false)
public abstract class MekanismNutritionalLiquifierMixin {

    @Inject(method = "getRecipe(I)Lmekanism/api/recipes/ItemStackToFluidRecipe;",
            at = @At("HEAD"), cancellable = true)
    private void superflatcore$removeGeneratedFoodRecipes(int cacheIndex,
                                                          CallbackInfoReturnable<ItemStackToFluidRecipe> cir) {
        // Setting null still cancels the original, because a cancellable injection returns as soon
        // as a return value is set.
        cir.setReturnValue(null);
    }
}
