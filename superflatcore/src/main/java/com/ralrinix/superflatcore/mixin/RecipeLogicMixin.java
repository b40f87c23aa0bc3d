/*
 * Lets MachineSoulDispleasureManager veto a RecipeLogic server tick: at the head of serverTick the
 * owning machine is fetched, and when shouldSkipRecipeTick returns true the whole tick is
 * cancelled.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.trait.MachineTrait;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;
import com.ralrinix.superflatcore.event.MachineSoulDispleasureManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = RecipeLogic.class, remap = false)
public abstract class RecipeLogicMixin {

    @Inject(method = "serverTick", at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$applyMachineSoulDispleasure(CallbackInfo ci) {
        // The target is treated as a MachineTrait to reach getMachine; the double cast through
        // Object is how a mixin refers to its target instance.
        MetaMachine machine = ((MachineTrait) (Object) this).getMachine();
        if (MachineSoulDispleasureManager.shouldSkipRecipeTick(machine)) {
            ci.cancel();
        }
    }
}
