// Stand-in for Minecraft's FlatLevelSource: a superflat generator and its settings.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.flat.FlatLevelGeneratorSettings;

public class FlatLevelSource extends ChunkGenerator {
    private final FlatLevelGeneratorSettings settings;

    public FlatLevelSource(FlatLevelGeneratorSettings settings) {
        this.settings = settings;
    }

    /** settings */
    public FlatLevelGeneratorSettings m_64191_() {
        return settings;
    }
}
