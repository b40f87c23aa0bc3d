/*
 * Once GregTech's recipe type constants have been initialised, resets the maximum input and output
 * slot counts of the compressor, laser engraver and packer recipe types.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.common.data.GTRecipeTypes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GTRecipeTypes.class, remap = false)
public abstract class GTRecipeTypesMixin {
    /**
     * TAIL of the static initializer is used because these static fields hold null until their
     * assignments in clinit have run.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"), remap = false)
    private static void superflatcore$configureRecipeSlots(final CallbackInfo ci) {
        GTRecipeTypes.COMPRESSOR_RECIPES.setMaxIOSize(1, 1, 1, 1);
        GTRecipeTypes.LASER_ENGRAVER_RECIPES.setMaxIOSize(2, 1, 1, 0);
        GTRecipeTypes.PACKER_RECIPES.setMaxIOSize(3, 2, 0, 0);
    }
}
