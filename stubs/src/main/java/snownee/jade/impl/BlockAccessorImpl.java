// Stand-in for Jade's BlockAccessorImpl: the block looked at; tooltip() asks the server providers of its block entity
// for data, then the client components of its block for lines, as Jade does between the two sides.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;

/**
 * Unlike Jade, which gathers server data on the server and sends it to the client over the
 * network, tooltip() here runs the data providers directly in the same process, writing into the
 * same tag on each call, before the client components read it.
 */
public final class BlockAccessorImpl implements BlockAccessor {
    private final Level level;
    private final BlockPos pos;
    private final CompoundTag serverData = new CompoundTag();

    public BlockAccessorImpl(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public List<Component> tooltip() {
        BlockEntity blockEntity = level.m_7702_(pos);
        for (Map.Entry<Class<?>, IServerDataProvider<BlockAccessor>> entry : WailaCommonRegistration.INSTANCE.blockData) {
            if (entry.getKey().isInstance(blockEntity)) entry.getValue().appendServerData(serverData, this);
        }
        List<Component> lines = new ArrayList<>();
        for (Map.Entry<Class<?>, IBlockComponentProvider> entry : WailaClientRegistration.INSTANCE.blockComponents) {
            if (entry.getKey().isInstance(level.m_8055_(pos).m_60734_())) {
                entry.getValue().appendTooltip(lines::add, this, WailaClientRegistration.INSTANCE);
            }
        }
        return lines;
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public CompoundTag getServerData() {
        return serverData;
    }

    @Override
    public BlockPos getPosition() {
        return pos;
    }
}
