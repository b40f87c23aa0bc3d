// Stand-in for ME Beam Former's BeamFormerBlock: a facing block whose block entity beams straight ahead.
package com.mebeamformer.block;

import com.mebeamformer.blockentity.BeamFormerBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Declares only the facing property and makes its block entity; the entity gets no registered
 * type.
 */
public class BeamFormerBlock extends Block implements EntityBlock {
    public BeamFormerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61372_);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BeamFormerBlockEntity(pos, state);
    }
}
