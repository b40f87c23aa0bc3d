// Stand-in for Create's FluidTankBlock: a block of a fluid tank, whose block entity is its type's.
package com.simibubi.create.content.fluids.tank;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class FluidTankBlock extends Block implements EntityBlock {
    protected final boolean creative;

    protected FluidTankBlock(Properties properties, boolean creative) {
        super(properties);
        this.creative = creative;
    }

    public static boolean isTank(BlockState state) {
        return state.m_60734_() instanceof FluidTankBlock;
    }

    /**
     * This stub throws unless a subclass overrides it, so newBlockEntity fails too; Create returns
     * its registered fluid tank type.
     */
    public BlockEntityType<? extends FluidTankBlockEntity> getBlockEntityType() {
        throw new UnsupportedOperationException("Create's own tanks are not part of the stand-in");
    }

    /** newBlockEntity */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return getBlockEntityType().m_155264_(pos, state);
    }
}
