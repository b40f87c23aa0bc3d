// Stand-in for Mekanism's TileEntityCardboardBox: the block a placed box holds (its type registry is not modelled).
package mekanism.common.tile;

import mekanism.common.block.BlockCardboardBox;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityCardboardBox extends BlockEntity {
    public BlockCardboardBox.BlockData storedData;

    public TileEntityCardboardBox(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }
}
