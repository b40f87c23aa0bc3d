// Stand-in for Atomic Embers' reactor input block: the reactor's master.
package com.shiory.atomicembers.feature.reactor.block;

import com.shiory.atomicembers.feature.reactor.blockentity.ReactorInputBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ReactorInputBlock extends BaseEntityBlock {
    public ReactorInputBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ReactorInputBlockEntity(pos, state);
    }
}
