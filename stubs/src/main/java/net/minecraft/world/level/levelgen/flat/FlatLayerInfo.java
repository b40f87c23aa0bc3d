// Stand-in for Minecraft's FlatLayerInfo: a layer of one block, some blocks high.
package net.minecraft.world.level.levelgen.flat;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class FlatLayerInfo {
    private final BlockState blockState;
    private final int height;

    public FlatLayerInfo(int height, Block block) {
        this.height = height;
        this.blockState = block.m_49966_();
    }

    /** getHeight */
    public int m_70337_() {
        return height;
    }

    /** getBlockState */
    public BlockState m_70344_() {
        return blockState;
    }
}
