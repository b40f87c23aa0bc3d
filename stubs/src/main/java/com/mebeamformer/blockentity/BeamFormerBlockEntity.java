// Stand-in for ME Beam Former's BeamFormerBlockEntity: beams along its facing to a beam former facing back, within
// 32 blocks of open air (type registry not modelled).
package com.mebeamformer.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class BeamFormerBlockEntity extends BlockEntity {
    public BeamFormerBlockEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    public Direction getFacing() {
        return m_58900_().m_61143_(BlockStateProperties.f_61372_);
    }

    /** The beam former this one beams to, or null. */
    public BlockPos scanForTarget() {
        Direction facing = getFacing();
        for (int distance = 1; distance <= 32; distance++) {
            BlockPos pos = f_58858_.m_7918_(facing.m_122429_() * distance, facing.m_122430_() * distance, facing.m_122431_() * distance);
            if (f_58857_.m_7702_(pos) instanceof BeamFormerBlockEntity other && other.getFacing() == facing.m_122424_()) return pos;
            if (!f_58857_.m_8055_(pos).m_60795_()) return null;
        }
        return null;
    }
}
