// Stand-in for ME Beam Former's OmniBeamFormerBlock: a beam former linked with the laser binding tool.
package com.mebeamformer.block;

import com.mebeamformer.blockentity.OmniBeamFormerBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Only makes an omni beam former block entity; adds no state properties.
 */
public class OmniBeamFormerBlock extends Block implements EntityBlock {
    public OmniBeamFormerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new OmniBeamFormerBlockEntity(pos, state);
    }
}
