/*
 * Replaces the Atomic Embers reactor structure rules with those in
 * AtomicReactorStructureIntegration. validate is taken over entirely at its head.
 * formedStructureIntact keeps its original result, but when that result is true it must also pass
 * the auxiliary tank check.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.integration.atomic.AtomicReactorStructureIntegration;
import com.shiory.atomicembers.feature.reactor.ReactorVariant;
import com.shiory.atomicembers.feature.reactor.blockentity.ReactorInputBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(
        targets = "com.shiory.atomicembers.feature.reactor.ReactorStructureService",
        remap = false)
public abstract class AtomicReactorStructureServiceMixin {
    @Inject(method = "validate", at = @At("HEAD"), cancellable = true, remap = false)
    private static void superflatcore$validateStandard(
            ServerLevel level,
            BlockPos master,
            Direction facing,
            ReactorVariant variant,
            CallbackInfoReturnable<Boolean> cir) {
        // APPRENTICE reactors are never accepted. Every other variant is judged by
        // validateStandard alone, which is not given the variant, and the original validation is
        // skipped.
        if (variant == ReactorVariant.APPRENTICE) {
            cir.setReturnValue(false);
            return;
        }
        cir.setReturnValue(
                AtomicReactorStructureIntegration.validateStandard(
                        level, master, facing));
    }

    /**
     * Injected at RETURN so the original intactness test runs first. A false result is left alone,
     * and a true result is replaced by the tank check, giving original AND tank.
     */
    @Inject(method = "formedStructureIntact", at = @At("RETURN"), cancellable = true, remap = false)
    private static void superflatcore$requireAuxiliaryTank(
            ServerLevel level,
            ReactorInputBlockEntity master,
            CallbackInfoReturnable<Boolean> cir) {
        if (!cir.getReturnValue()) {
            return;
        }
        // Example: original true with the tank missing gives false. Original false returns early,
        // without calling auxiliaryTankIntact.
        cir.setReturnValue(
                AtomicReactorStructureIntegration.auxiliaryTankIntact(
                        level, master.m_58899_(), master.structureFacing()));
    }
}
