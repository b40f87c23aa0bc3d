// Stand-in for Mekanism Generators' TileEntityGenerator: outputs energy on its energy sides (type registry not
// modelled).
package mekanism.generators.common.tile;

import mekanism.api.RelativeSide;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TileEntityGenerator extends BlockEntity {
    protected TileEntityGenerator(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    /** The sides energy leaves from. */
    protected RelativeSide[] getEnergySides() {
        return new RelativeSide[]{RelativeSide.FRONT};
    }
}
