// Stand-in for Mekanism Generators' TileEntityHeatGenerator.
package mekanism.generators.common.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Empty here, unlike Mekanism's, which burns fuel.
 */
public class TileEntityHeatGenerator extends TileEntityGenerator {
    public TileEntityHeatGenerator(BlockPos pos, BlockState state) {
        super(pos, state);
    }
}
