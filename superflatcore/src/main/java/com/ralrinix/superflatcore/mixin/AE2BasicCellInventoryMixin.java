/*
 * Makes AE2 basic storage cells refuse radioactive fluids. An injection at the head of insert
 * checks each fluid key against RadioactiveFluidPolicy and, on a match, ends the call reporting
 * zero inserted, so the cell's own insert logic never runs for that key.
 */
package com.ralrinix.superflatcore.mixin;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEKey;
import appeng.me.cells.BasicCellInventory;

import com.ralrinix.superflatcore.integration.radioactive.RadioactiveFluidPolicy;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BasicCellInventory.class, remap = false)
public abstract class AE2BasicCellInventoryMixin {
    @Inject(method = "insert", at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$rejectRadioactive(AEKey what, long amount, Actionable mode, IActionSource source,
            CallbackInfoReturnable<Long> cir) {
        // toStack(1) builds a one-unit fluid stack only so the policy can be asked. Item keys and
        // non-radioactive fluids fall through to the normal insert.
        if (what instanceof AEFluidKey fluidKey
                && RadioactiveFluidPolicy.isRadioactive(fluidKey.toStack(1))) {
            cir.setReturnValue(0L);
        }
    }
}
