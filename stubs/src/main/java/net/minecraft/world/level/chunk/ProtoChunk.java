// Stand-in for Minecraft's ProtoChunk: a chunk read from its tag (here: the block states each section's palette
// names).
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;

public class ProtoChunk {
    private final Map<Integer, List<BlockState>> palettes = new HashMap<>();

    /** The block states the palette of section Y holds. */
    public List<BlockState> palette(int sectionY) {
        return palettes.getOrDefault(sectionY, List.of());
    }

    public void setPalette(int sectionY, List<BlockState> states) {
        palettes.put(sectionY, List.copyOf(states));
    }
}
