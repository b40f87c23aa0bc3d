// Stand-in for ME Beam Former's BeamFormerPart: a beam former on a cable bus side; beams to a beam former facing
// back, within 32 blocks of open air.
package com.mebeamformer.part;

import com.mebeamformer.blockentity.BeamFormerBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class BeamFormerPart {
    private final Level level;
    private final BlockPos hostPos;
    private final Direction side;

    public BeamFormerPart(Level level, BlockPos hostPos, Direction side) {
        this.level = level;
        this.hostPos = hostPos;
        this.side = side;
    }

    /** The beam former this part beams to, or null. */
    public BlockPos scanForTarget() {
        for (int distance = 1; distance <= 32; distance++) {
            BlockPos pos = hostPos.m_7918_(side.m_122429_() * distance, side.m_122430_() * distance, side.m_122431_() * distance);
            if (level.m_7702_(pos) instanceof BeamFormerBlockEntity other && other.getFacing() == side.m_122424_()) return pos;
            if (!level.m_8055_(pos).m_60795_()) return null;
        }
        return null;
    }
}
