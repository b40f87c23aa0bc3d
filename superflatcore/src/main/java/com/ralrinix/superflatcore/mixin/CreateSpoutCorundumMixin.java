/*
 * Gives CorundumSpoutingIntegration a chance to start a spout process on every Create spout tick.
 * It calls startSpoutProcessIfNeeded with the spout block entity at the head of tick, before the
 * spout's own logic runs.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.integration.create.CorundumSpoutingIntegration;
import com.simibubi.create.content.fluids.spout.SpoutBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SpoutBlockEntity.class, remap = false)
public abstract class CreateSpoutCorundumMixin {
    @Inject(method = "tick", at = @At("HEAD"), remap = false)
    private void superflatcore$startCorundumSpouting(CallbackInfo ci) {
        CorundumSpoutingIntegration.startSpoutProcessIfNeeded((SpoutBlockEntity) (Object) this);
    }
}
