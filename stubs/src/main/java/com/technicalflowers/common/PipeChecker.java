// Stand-in for Technical Flowers' PipeChecker: whether a pipe stands at a position (here: a block entity offering
// a fluid handler on that face).
package com.technicalflowers.common;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

public final class PipeChecker {
    private PipeChecker() {
    }

    public static boolean isPipe(Level level, BlockPos pos, Direction face) {
        BlockEntity blockEntity = level.m_7702_(pos);
        return blockEntity != null && blockEntity.getCapability(ForgeCapabilities.FLUID_HANDLER, face).isPresent();
    }
}
