// Stand-in for Atomic Embers' ReactorPartBlockEntity: a member or port of a reactor, knowing its master once formed.
package com.shiory.atomicembers.feature.reactor.blockentity;

import com.shiory.atomicembers.feature.reactor.block.ReactorBlocks;
import com.shiory.atomicembers.feature.reactor.block.ReactorPortBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ReactorPartBlockEntity extends net.minecraft.world.level.block.entity.BlockEntity {
    private BlockPos masterPos;

    public ReactorPartBlockEntity(BlockPos pos, BlockState state) {
        super(ReactorBlocks.PART_ENTITY, pos, state);
    }

    /** Joins or leaves a reactor; a port shows it in its FORMED state. */
    void setMaster(BlockPos masterPos) {
        this.masterPos = masterPos;
        BlockState state = m_58900_();
        if (m_58904_() != null && state.m_61138_(ReactorPortBlock.FORMED)) {
            m_58904_().m_7731_(m_58899_(), state.m_61124_(ReactorPortBlock.FORMED, masterPos != null), 3);
        }
    }

    public boolean formed() {
        return master() != null;
    }

    public ReactorInputBlockEntity master() {
        if (masterPos == null || m_58904_() == null) return null;
        return m_58904_().m_7702_(masterPos) instanceof ReactorInputBlockEntity master ? master : null;
    }
}
