/*
 * Radiates an Atomic Embers reactor before it is taken apart, by passing the level and position to
 * MekanismRadiationIntegration.radiateReactorAt at the head of the static disassembleContaining
 * method.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.integration.mekanism.MekanismRadiationIntegration;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(
        targets = "com.shiory.atomicembers.feature.reactor.ReactorStructureEvents",
        remap = false)
public abstract class AtomicReactorStructureEventsMixin {
    @Inject(method = "disassembleContaining", at = @At("HEAD"), remap = false)
    private static void superflatcore$radiateBeforeDisassembly(
            ServerLevel level, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        // Runs unconditionally at HEAD, before the disassembly logic, so radiation is applied even
        // when disassembleContaining later returns false.
        MekanismRadiationIntegration.radiateReactorAt(level, pos);
    }
}
