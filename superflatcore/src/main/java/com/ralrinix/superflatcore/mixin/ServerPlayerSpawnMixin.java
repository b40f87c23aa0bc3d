/*
 * Replaces ServerPlayer.fudgeSpawnLocation for levels where
 * DiamondContinentWorld.hasTemplateTerrain is true. In those levels the player is placed exactly
 * at the level's m_220360_ position, using the angle from m_220361_, and the original method is
 * cancelled. Other levels keep the original behaviour.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.world.DiamondContinentWorld;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerSpawnMixin {

    @Inject(method = "fudgeSpawnLocation", at = @At("HEAD"), cancellable = true)
    private void superflatcore$spawnInsideStarterHouse(ServerLevel level, CallbackInfo ci) {
        if (!DiamondContinentWorld.hasTemplateTerrain(level)) {
            return;
        }

        ServerPlayer player = (ServerPlayer) (Object) this;
        BlockPos spawn = level.m_220360_();
        // Adding 0.5 to x and z centres the player on the block column, while y is used unchanged
        // and the last argument is 0.
        player.m_7678_(spawn.m_123341_() + 0.5D, spawn.m_123342_(), spawn.m_123343_() + 0.5D, level.m_220361_(), 0F);
        ci.cancel();
    }
}
