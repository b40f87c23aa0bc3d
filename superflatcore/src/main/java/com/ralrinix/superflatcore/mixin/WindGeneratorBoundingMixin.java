/*
 * Adds two checks to MetaMachineBlock that apply only to the SFMachines wind generator block.
 * After m_5573_ returns a placement state, the result becomes null when
 * WindGeneratorCollisionBlock.canPlaceAt rejects the context's level and position. At the head of
 * m_6810_, when a wind generator state is replaced by a different block,
 * WindGeneratorCollisionBlock.removeFor clears the collision for that position.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.block.MetaMachineBlock;
import com.ralrinix.superflatcore.block.WindGeneratorCollisionBlock;
import com.ralrinix.superflatcore.registry.SFMachines;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = MetaMachineBlock.class, remap = false)
public abstract class WindGeneratorBoundingMixin {

    @Inject(method = "m_5573_", at = @At("RETURN"), cancellable = true, remap = false)
    private void superflatcore$requireWindGeneratorClearance(BlockPlaceContext context,
                                                             CallbackInfoReturnable<BlockState> cir) {
        // Compared by identity with the registered block, so other blocks sharing MetaMachineBlock
        // skip both checks.
        if ((Object) this != SFMachines.WIND_GENERATOR.getBlock()) return;
        // A null result already refuses placement, so the clearance check only runs when the
        // original allowed it.
        if (cir.getReturnValue() == null) return;
        if (!WindGeneratorCollisionBlock.canPlaceAt(context.m_43725_(), context.m_8083_())) {
            cir.setReturnValue(null);
        }
    }

    @Inject(method = "m_6810_", at = @At("HEAD"), remap = false)
    private void superflatcore$removeWindGeneratorCollision(BlockState state, Level level, BlockPos pos,
                                                            BlockState newState, boolean isMoving, CallbackInfo ci) {
        if (!state.m_60713_(SFMachines.WIND_GENERATOR.getBlock())) return;
        // Skipped when the replacement is still a wind generator, such as a state change on the
        // same block, so the collision is kept.
        if (newState.m_60713_(SFMachines.WIND_GENERATOR.getBlock())) return;

        WindGeneratorCollisionBlock.removeFor(level, pos);
    }
}
