// Stand-in for Minecraft's LevelChunk: a view of one 16x16 column of its level.
package net.minecraft.world.level.chunk;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class LevelChunk {
    private final Level level;
    private final ChunkPos pos;

    public LevelChunk(Level level, ChunkPos pos) {
        this.level = level;
        this.pos = pos;
    }

    /** getBlockEntities */
    public Map<BlockPos, BlockEntity> m_62954_() {
        // A fresh copy each call; Minecraft's returns the chunk's live map.
        Map<BlockPos, BlockEntity> found = new LinkedHashMap<>();
        level.blockEntities().forEach((position, blockEntity) -> {
            if (position.m_123341_() >> 4 == pos.f_45578_ && position.m_123343_() >> 4 == pos.f_45579_) found.put(position, blockEntity);
        });
        return found;
    }
}
