/*
 * Raises the Ars Nouveau source jar's capacity to a fixed 128,000 and replaces its updateBlock, so
 * the block's fill property is scaled against that capacity. getMaxSource always returns the
 * constant. updateBlock computes a fill level from 0 to 11 and writes a new state only when the
 * fill changed, otherwise it just sends a block update; it then marks the tile changed and returns
 * true.
 */
package com.ralrinix.superflatcore.mixin;

import com.hollingsworth.arsnouveau.common.block.SourceJar;
import com.hollingsworth.arsnouveau.common.block.tile.SourceJarTile;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SourceJarTile.class, remap = false)
public abstract class SourceJarTileMixin {

    /**
     * One constant serves both hooks, so the reported maximum and the fill scale stay in step.
     */
    private static final int SUPERFLATCORE_SOURCE_CAPACITY = 128_000;

    @Inject(method = "getMaxSource", at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$expandSourceCapacity(CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(SUPERFLATCORE_SOURCE_CAPACITY);
    }

    @Inject(method = "updateBlock", at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$scaleFillLevel(CallbackInfoReturnable<Boolean> cir) {
        SourceJarTile tile = (SourceJarTile) (Object) this;
        BlockEntity blockEntity = tile;
        // With no level there is no block to update, so the original is skipped and false is
        // returned.
        if (blockEntity.m_58904_() == null) {
            cir.setReturnValue(false);
            return;
        }

        BlockState state = blockEntity.m_58904_().m_8055_(blockEntity.m_58899_());
        if (state.m_61138_(SourceJar.fill)) {
            // Clamped to the range 0 to capacity, so the computed fill stays within 0 to 11.
            int source = Math.max(0, Math.min(tile.getSource(), SUPERFLATCORE_SOURCE_CAPACITY));
            // Round up so any stored source shows at least one fill level
            int fill = source == 0 ? 0 : (int) ((source * 11L + SUPERFLATCORE_SOURCE_CAPACITY - 1L) / SUPERFLATCORE_SOURCE_CAPACITY);
            BlockState filledState = state.m_61124_(SourceJar.fill, fill);
            // Writes a new state only when the fill changed; otherwise m_7260_ is called with the
            // same state on both sides.
            if (filledState != state) {
                blockEntity.m_58904_().m_7731_(blockEntity.m_58899_(), filledState, 3);
            } else {
                blockEntity.m_58904_().m_7260_(blockEntity.m_58899_(), state, state, 3);
            }
        } else {
            blockEntity.m_58904_().m_7260_(blockEntity.m_58899_(), state, state, 3);
        }

        blockEntity.m_6596_();
        cir.setReturnValue(true);
    }
}
