// Stand-in for Minecraft's ChunkSerializer: reads a saved chunk's sections (their palettes).
package net.minecraft.world.level.chunk.storage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ProtoChunk;

public final class ChunkSerializer {
    private ChunkSerializer() {
    }

    /** read */
    public static ProtoChunk m_188230_(ServerLevel level, PoiManager poiManager, ChunkPos pos, CompoundTag tag) {
        // Only section palettes are kept; level, POI manager, position and packed block data,
        // which Minecraft decodes, are ignored.
        ProtoChunk chunk = new ProtoChunk();
        for (Tag entry : tag.m_128437_("sections", 10)) {
            CompoundTag section = (CompoundTag) entry;
            List<BlockState> states = new ArrayList<>();
            for (Tag state : section.m_128469_("block_states").m_128437_("palette", 10)) {
                states.add(NbtUtils.m_247651_(BuiltInRegistries.f_256975_.m_255303_(), (CompoundTag) state));
            }
            chunk.setPalette(section.m_128445_("Y"), states);
        }
        return chunk;
    }
}
