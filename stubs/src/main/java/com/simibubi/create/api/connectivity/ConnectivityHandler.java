// Stand-in for Create's ConnectivityHandler: finds the part of a multiblock (tank) at a position.
package com.simibubi.create.api.connectivity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ConnectivityHandler {
    private ConnectivityHandler() {
    }

    /** The block entity at {@code pos} when it is of {@code type}, else null. */
    public static BlockEntity partAt(BlockEntityType<?> type, BlockGetter level, BlockPos pos) {
        BlockEntity blockEntity = level.m_7702_(pos);
        return blockEntity != null && blockEntity.m_58903_() == type ? blockEntity : null;
    }
}
