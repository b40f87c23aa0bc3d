// Stand-in for Mekanism's BlockCardboardBox: a box that may hold a picked-up block (and its block entity's data).
package mekanism.common.block;

import mekanism.common.block.states.BlockStateHelper;
import mekanism.common.tile.TileEntityCardboardBox;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/**
 * There is no use handler here, so a stored block is never unpacked; Mekanism's box puts it back
 * when a sneaking player right-clicks it.
 */
public class BlockCardboardBox extends Block implements EntityBlock {
    public BlockCardboardBox() {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(0.5F, 0.6F));
        m_49959_(m_49966_().m_61124_(BlockStateHelper.storageProperty, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateHelper.storageProperty);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TileEntityCardboardBox(pos, state);
    }

    public static class BlockData {
        public BlockState blockState;
        public CompoundTag tileTag;

        public BlockData(BlockState blockState) {
            this.blockState = blockState;
        }

        public static BlockData read(CompoundTag tag) {
            BlockData data = new BlockData(NbtUtils.m_247651_(BuiltInRegistries.f_256975_.m_255303_(), tag.m_128469_("blockState")));
            if (tag.m_128441_("tileTag")) data.tileTag = tag.m_128469_("tileTag");
            return data;
        }
    }
}
