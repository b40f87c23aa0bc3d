// Stand-in for Minecraft's ProtoChunk: a chunk read from its tag (here: the block states each section's palette
// names, and the block entity tags by position).
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;

public class ProtoChunk {
    private final ChunkPos pos;
    private final Map<Integer, List<BlockState>> palettes = new HashMap<>();
    private final Map<BlockPos, CompoundTag> blockEntities = new HashMap<>();

    public ProtoChunk(ChunkPos pos) {
        this.pos = pos;
    }

    /** getPos */
    public ChunkPos m_7697_() {
        return pos;
    }

    /** The block states the palette of section Y holds. */
    public List<BlockState> palette(int sectionY) {
        return palettes.getOrDefault(sectionY, List.of());
    }

    public void setPalette(int sectionY, List<BlockState> states) {
        palettes.put(sectionY, List.copyOf(states));
    }

    /** setBlockEntityNbt */
    public void m_5604_(CompoundTag tag) {
        blockEntities.put(new BlockPos(tag.m_128451_("x"), tag.m_128451_("y"), tag.m_128451_("z")), tag);
    }

    /** getBlockEntityNbt */
    public CompoundTag m_8049_(BlockPos pos) {
        return blockEntities.get(pos);
    }
}
