/*
 * Rewrites the first FluidIngredient argument of the MeltingFuel constructor before the body runs,
 * by passing it through GmcSmelteryRules.replaceFuelInput.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.recipe.GmcSmelteryRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import slimeknights.mantle.recipe.ingredient.FluidIngredient;
import slimeknights.tconstruct.library.recipe.fuel.MeltingFuel;

@Mixin(value = MeltingFuel.class, remap = false)
public abstract class TinkersMeltingFuelMixin {

    @ModifyVariable(
            method = "<init>",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0
    )
    private static FluidIngredient superflatcore$replaceBlazingBlood(FluidIngredient input) {
        // replaceFuelInput receives an empty ingredient, a serializer for the input, and a
        // converter that builds a FluidIngredient from a replacement with the key string fluid;
        // its result is the argument the constructor sees.
        return GmcSmelteryRules.replaceFuelInput(
                input,
                FluidIngredient.EMPTY,
                FluidIngredient::serialize,
                replacement -> FluidIngredient.LOADABLE.convert(replacement, "fluid")
        );
    }
}
