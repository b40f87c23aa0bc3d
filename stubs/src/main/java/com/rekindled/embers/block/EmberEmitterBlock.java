// Stand-in for Embers' EmberEmitterBlock.
package com.rekindled.embers.block;

import com.rekindled.embers.blockentity.EmberEmitterBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class EmberEmitterBlock extends Block implements EntityBlock {
    public EmberEmitterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new EmberEmitterBlockEntity(pos, state);
    }
}
