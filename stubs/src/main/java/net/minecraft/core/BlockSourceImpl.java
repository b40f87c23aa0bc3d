// Stand-in for Minecraft's BlockSourceImpl: a dispenser in a level.
package net.minecraft.core;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Lacks the game's x, y and z getters, which give the block's centre.
 */
public class BlockSourceImpl implements BlockSource {
    private final ServerLevel level;
    private final BlockPos pos;

    public BlockSourceImpl(ServerLevel level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    @Override
    public BlockPos m_7961_() {
        return pos;
    }

    @Override
    public BlockState m_6414_() {
        return level.m_8055_(pos);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> T m_8118_() {
        return (T) level.m_7702_(pos);
    }

    @Override
    public ServerLevel m_7727_() {
        return level;
    }
}
