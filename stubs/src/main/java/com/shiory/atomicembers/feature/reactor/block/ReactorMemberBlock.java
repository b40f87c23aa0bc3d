// Stand-in for Atomic Embers' ReactorMemberBlock: a casing block of a reactor; removing it disassembles the reactor.
package com.shiory.atomicembers.feature.reactor.block;

import com.shiory.atomicembers.feature.reactor.ReactorStructureEvents;
import com.shiory.atomicembers.feature.reactor.blockentity.ReactorPartBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ReactorMemberBlock extends BaseEntityBlock {
    public ReactorMemberBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ReactorPartBlockEntity(pos, state);
    }

    /** onRemove */
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        if (state.m_60734_() != newState.m_60734_() && level instanceof ServerLevel server) {
            ReactorStructureEvents.disassembleContaining(server, pos);
        }
        super.m_6810_(state, level, pos, newState, moving);
    }
}
