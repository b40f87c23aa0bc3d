/*
 * Replaces the behaviour a dispenser uses when the block entity at a position derived from the
 * dispenser's block state is a CuttingBoardBlockEntity, so the dispensed stack is handed to that
 * board's process method. Every other dispenser keeps the behaviour it would have used.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.block.entity.CuttingBoardBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.DispenserBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(DispenserBlock.class)
public abstract class CuttingBoardDispenserMixin {

    /**
     * Rewrites the behaviour local at the moment it is stored inside dispenseFrom; level and pos
     * are captured from the target method's own arguments.
     */
    @ModifyVariable(method = "dispenseFrom", at = @At("STORE"))
    private DispenseItemBehavior superflatcore$useToolOnBoard(DispenseItemBehavior original, ServerLevel level,
            BlockPos pos) {
        BlockPos target = pos.m_121945_(level.m_8055_(pos).m_61143_(DispenserBlock.f_52659_));
        if (level.m_7702_(target) instanceof CuttingBoardBlockEntity board) {
            // The lambda returns the same stack object it was given. It emits event 1000 if
            // process reports success and 1001 if not, then event 2000 with a value read from the
            // source's block state.
            return (source, stack) -> {
                boolean success = board.process(stack, null);
                level.m_46796_(success ? 1000 : 1001, pos, 0);
                level.m_46796_(2000, pos,
                        source.m_6414_().m_61143_(DispenserBlock.f_52659_).m_122411_());
                return stack;
            };
        }
        return original;
    }
}
