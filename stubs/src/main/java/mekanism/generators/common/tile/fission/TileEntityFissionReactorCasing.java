// Stand-in for Mekanism Generators' TileEntityFissionReactorCasing: a part of a fission reactor (type registry not
// modelled).
package mekanism.generators.common.tile.fission;

import mekanism.common.lib.multiblock.IMultiblock;
import mekanism.common.lib.multiblock.MultiblockManager;
import mekanism.generators.common.MekanismGenerators;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityFissionReactorCasing extends BlockEntity implements IMultiblock<Object> {
    public TileEntityFissionReactorCasing(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    @Override
    public MultiblockManager<Object> getManager() {
        return MekanismGenerators.fissionReactorManager;
    }
}
