/*
 * Adds extra heat to each server tick of an Embers mini boiler. When
 * MiniBoilerBlockEntity.serverTick finishes, MoreBurnersIntegration.heatMiniBoiler receives the
 * same level, position and boiler entity.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.integration.moreburners.MoreBurnersIntegration;
import com.rekindled.embers.blockentity.MiniBoilerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = MiniBoilerBlockEntity.class, remap = false)
public abstract class EmbersMiniBoilerMixin {

    /**
     * The TAIL injection runs after the boiler's own tick work. The handler is static to match the
     * static serverTick it hooks.
     */
    @Inject(method = "serverTick", at = @At("TAIL"), remap = false)
    private static void superflatcore$heatFromMoreBurners(Level level, BlockPos pos,
            BlockState state, MiniBoilerBlockEntity boiler, CallbackInfo ci) {
        MoreBurnersIntegration.heatMiniBoiler(level, pos, boiler);
    }
}
