/*
 * Radiates the reactor when an Atomic Embers reactor member block is removed. The hook runs at the
 * head of the block's m_6810_ method and calls MekanismRadiationIntegration.radiateReactorAt at
 * the block's position, on server levels only.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.integration.mekanism.MekanismRadiationIntegration;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(
        targets = "com.shiory.atomicembers.feature.reactor.block.ReactorMemberBlock",
        remap = false)
public abstract class AtomicReactorMemberBlockMixin {
    @Inject(method = "m_6810_", at = @At("HEAD"), remap = false)
    private void superflatcore$radiateOnRemove(
            BlockState state,
            Level level,
            BlockPos pos,
            BlockState newState,
            boolean moving,
            CallbackInfo ci) {
        // Skips calls where moving is true, and calls where the old and new states share the same
        // m_60734_ value, so only a real replacement counts. Client levels fail the ServerLevel
        // test.
        if (!moving
                && state.m_60734_() != newState.m_60734_()
                && level instanceof ServerLevel server) {
            MekanismRadiationIntegration.radiateReactorAt(server, pos);
        }
    }
}
