// Stand-in for Embers' MechanicalCoreBlock: the core hands its neighbour's capabilities on; a neighbour change
// invalidates them.
package com.rekindled.embers.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class MechanicalCoreBlock extends Block {
    public MechanicalCoreBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** Forge: onNeighborChange */
    public void onNeighborChange(BlockState state, LevelReader level, BlockPos pos, BlockPos neighbor) {
        level.m_7702_(pos).invalidateCaps();
    }
}
