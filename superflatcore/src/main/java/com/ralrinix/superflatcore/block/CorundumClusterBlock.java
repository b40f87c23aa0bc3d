/*
 * Defines a crystal block that can be waterlogged, comes in four sizes and points away from the
 * face it is attached to. The size sets both its outline and whether it drops anything. Size gives
 * an inset and a length in sixteenths of a block, and the shape method builds a box from them
 * against the support face. Placement takes FACING from the clicked face and WATERLOGGED from the
 * fluid already at the spot. Each neighbour change re-runs the support check and destroys the
 * block once its support is gone.
 */
package com.ralrinix.superflatcore.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public final class CorundumClusterBlock extends Block implements SimpleWaterloggedBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    /**
     * Fixed per block instance; it sets the box dimensions and whether anything drops.
     */
    private final Size size;
    /**
     * May be null; a null id means the block drops nothing.
     */
    private final ResourceLocation dropItemId;

    public CorundumClusterBlock(BlockBehaviour.Properties properties, Size size, ResourceLocation dropItemId) {
        super(properties);
        this.size = size;
        this.dropItemId = dropItemId;
        this.m_49959_(this.m_49966_()
                .m_61124_(FACING, net.minecraft.core.Direction.DOWN)
                .m_61124_(WATERLOGGED, false));
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // Sizes other than CLUSTER, and a missing id, both give an empty drop list rather than an
        // error.
        if (size != Size.CLUSTER || dropItemId == null) {
            return List.of();
        }
        Item item = ForgeRegistries.ITEMS.getValue(dropItemId);
        // An id absent from the item registry also gives no drops instead of failing.
        if (item == null) {
            return List.of();
        }
        // m_188503_(2) yields 0 or 1, so a cluster always drops 2 or 3 items.
        int count = 2 + builder.m_287258_().m_213780_().m_188503_(2);
        return List.of(new ItemStack(item, count));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        net.minecraft.core.Direction direction = state.m_61143_(FACING);
        int inset = size.inset;
        // Example for MEDIUM (inset 5, length 6) facing UP: the box spans 5..11 on x and z and
        // 0..6 on y, resting on the block below.
        int max = 16 - inset;
        int length = size.length;
        // The switch covers all six directions, so no default branch is needed.
        return switch (direction) {
            case DOWN -> m_49796_(inset, 16 - length, inset, max, 16, max);
            case UP -> m_49796_(inset, 0, inset, max, length, max);
            case NORTH -> m_49796_(inset, inset, 16 - length, max, max, 16);
            case SOUTH -> m_49796_(inset, inset, 0, max, max, length);
            case WEST -> m_49796_(16 - length, inset, inset, 16, max, max);
            case EAST -> m_49796_(0, inset, inset, length, max, max);
        };
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        net.minecraft.core.Direction direction = state.m_61143_(FACING);
        // The support is the neighbour opposite FACING, and its face in the FACING direction is
        // the one tested.
        BlockPos supportPos = pos.m_121945_(direction.m_122424_());
        return level.m_8055_(supportPos).m_60783_(level, supportPos, direction);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos,
                        boolean isMoving) {
        if (!m_7898_(state, level, pos)) {
            // The true flag asks for drops, so breaking from lost support goes through the drop
            // method above.
            level.m_46961_(pos, true);
        }
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Clicking the underside of a ceiling gives face DOWN, so the cluster hangs. WATERLOGGED
        // is set only when the fluid at the target spot carries the water tag.
        return this.m_49966_()
                .m_61124_(FACING, context.m_43719_())
                .m_61124_(WATERLOGGED, context.m_43725_().m_6425_(context.m_8083_()).m_205070_(FluidTags.f_13131_));
    }

    @Override
    public net.minecraft.world.level.material.FluidState m_5888_(BlockState state) {
        return state.m_61143_(WATERLOGGED)
                ? net.minecraft.world.level.material.Fluids.f_76193_.m_76068_(false)
                : super.m_5888_(state);
    }

    @Override
    public BlockState m_7417_(BlockState state, net.minecraft.core.Direction direction, BlockState neighborState,
                              LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Schedules a water tick at this position so water held in the block keeps updating after
        // neighbour changes.
        if (state.m_61143_(WATERLOGGED)) {
            level.m_186469_(pos, net.minecraft.world.level.material.Fluids.f_76193_,
                    net.minecraft.world.level.material.Fluids.f_76193_.m_6718_(level));
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, or setting them in the constructor's default
        // state throws.
        builder.m_61104_(FACING, WATERLOGGED);
    }

    /**
     * Inset is the margin kept on each side across the block and length is how far it sticks out
     * from the support, both in sixteenths. CLUSTER is as long as LARGE but wider, because its
     * inset is 3 rather than 4.
     */
    public enum Size {
        SMALL(6, 4),
        MEDIUM(5, 6),
        LARGE(4, 7),
        CLUSTER(3, 7);

        private final int inset;
        private final int length;

        Size(int inset, int length) {
            this.inset = inset;
            this.length = length;
        }
    }
}
