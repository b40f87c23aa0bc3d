// Stand-in for Minecraft's FlatLevelGeneratorSettings: the layers, bottom first.
package net.minecraft.world.level.levelgen.flat;

import java.util.List;

public class FlatLevelGeneratorSettings {
    private final List<FlatLayerInfo> layersInfo;

    public FlatLevelGeneratorSettings(List<FlatLayerInfo> layersInfo) {
        this.layersInfo = List.copyOf(layersInfo);
    }

    /** getLayersInfo */
    public List<FlatLayerInfo> m_70401_() {
        return layersInfo;
    }
}
