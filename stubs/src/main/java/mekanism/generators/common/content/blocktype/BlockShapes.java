// Stand-in for Mekanism Generators' BlockShapes: the wind generator's shape for each horizontal facing
// (north, south, west, east); its tower is modelled as one column.
package mekanism.generators.common.content.blocktype;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockShapes {
    public static final VoxelShape[] WIND_GENERATOR = new VoxelShape[4];

    static {
        for (int i = 0; i < WIND_GENERATOR.length; i++) WIND_GENERATOR[i] = Block.m_49796_(4.0D, 0.0D, 4.0D, 12.0D, 16.0D, 12.0D);
    }

    private BlockShapes() {
    }
}
