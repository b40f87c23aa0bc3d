// Stand-in for Embers' EmberReceiverBlock.
package com.rekindled.embers.block;

import com.rekindled.embers.blockentity.EmberReceiverBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class EmberReceiverBlock extends Block implements EntityBlock {
    public EmberReceiverBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new EmberReceiverBlockEntity(pos, state);
    }
}
