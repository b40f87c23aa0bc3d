/*
 * Makes RecipeAmperageEnergyContainer report an output amperage of 2 whenever its owning machine
 * is a SimpleGeneratorMachine. This cuts off getOutputAmperage before the original calculation
 * runs; containers on other machines are untouched.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.machine.SimpleGeneratorMachine;
import com.gregtechceu.gtceu.api.machine.feature.IRecipeLogicMachine;
import com.gregtechceu.gtceu.api.machine.trait.RecipeAmperageEnergyContainer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = RecipeAmperageEnergyContainer.class, remap = false)
public abstract class SmallGeneratorEnergyOutputMixin {

    /**
     * Shadow of the container's owning machine, read on each call to decide whether the fixed
     * amperage applies.
     */
    @Shadow @Final protected IRecipeLogicMachine machine;

    @Inject(method = "getOutputAmperage", at = @At("HEAD"), cancellable = true)
    private void superflatcore$twoAmpSmallGeneratorOutput(CallbackInfoReturnable<Long> cir) {
        if (machine instanceof SimpleGeneratorMachine) {
            cir.setReturnValue(2L);
        }
    }
}
