// Stand-in for LowDragLib's BlockInfo: a block state (and block entity) to show or place.
package com.lowdragmc.lowdraglib.utils;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockInfo {
    private final BlockState blockState;

    public BlockInfo(BlockState blockState) {
        this.blockState = blockState;
    }

    public BlockInfo(Block block) {
        this(block.m_49966_());
    }

    public BlockState getBlockState() {
        return blockState;
    }
}
