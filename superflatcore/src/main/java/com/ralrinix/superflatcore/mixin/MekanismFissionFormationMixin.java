/*
 * Makes every formation attempt by the fission reactor's manager fail before its checks run, so
 * fission reactors never form; protocols owned by other managers are left alone.
 */
package com.ralrinix.superflatcore.mixin;

import mekanism.common.lib.multiblock.FormationProtocol;
import mekanism.common.lib.multiblock.MultiblockManager;
import mekanism.generators.common.MekanismGenerators;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = FormationProtocol.class, remap = false)
public abstract class MekanismFissionFormationMixin {

    /**
     * The shadowed final field holds the manager that owns this protocol.
     */
    @Shadow
    @Final
    private MultiblockManager<?> manager;

    @Inject(method = "doUpdate", at = @At("HEAD"), cancellable = true)
    private void superflatcore$disableFissionFormation(CallbackInfoReturnable<FormationProtocol.FormationResult> cir) {
        // The manager is compared by identity with the static field.
        if (this.manager == MekanismGenerators.fissionReactorManager) {
            cir.setReturnValue(FormationProtocol.FormationResult.FAIL);
        }
    }
}
