/*
 * Defines a thin board block that faces a horizontal direction, can be waterlogged and holds one
 * item stack in a CuttingBoardBlockEntity. Main-hand right-clicks are handled on the server. An
 * empty hand takes the stack back, an item the board accepts is placed on it, and any other item
 * goes to the entity's process method along with the player. When the block is replaced by a
 * different one, the stored stack spills. Comparators read how full that stack is. The board needs
 * support below and becomes air when that support is lost.
 */
package com.ralrinix.superflatcore.block;

import com.ralrinix.superflatcore.block.entity.CuttingBoardBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class CuttingBoardBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    /**
     * A slab one pixel tall, inset one pixel from each side. It is used for every facing because
     * the board is square.
     */
    private static final VoxelShape SHAPE = m_49796_(1.0D, 0.0D, 1.0D, 15.0D, 1.0D, 15.0D);

    public CuttingBoardBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, net.minecraft.core.Direction.NORTH)
                .m_61124_(WATERLOGGED, false));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult hit) {
        // Off-hand clicks, and positions without a board entity, pass so that other handling can
        // run.
        if (hand != InteractionHand.MAIN_HAND || !(level.m_7702_(pos) instanceof CuttingBoardBlockEntity board)) {
            return InteractionResult.PASS;
        }
        // The client answers SUCCESS without changing anything; the server does the actual work.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        ItemStack held = player.m_21205_();
        // With an empty hand the stored stack is taken, and anything that does not fit in the
        // inventory is dropped at the player.
        if (held.m_41619_()) {
            ItemStack removed = board.removeItem();
            if (!player.m_150109_().m_36054_(removed)) {
                player.m_36176_(removed, false);
            }
            level.m_5594_(null, pos, net.minecraft.sounds.SoundEvents.f_12634_,
                    net.minecraft.sounds.SoundSource.BLOCKS, 0.25F, 0.5F);
        } else if (board.canAddItem(held)) {
            // The leftover from addItem replaces the held stack unless m_7500_ is true, in which
            // case the held stack stays as it was.
            ItemStack remainder = board.addItem(held);
            if (!player.m_7500_()) {
                player.m_21008_(hand, remainder);
            }
            level.m_5594_(null, pos, net.minecraft.sounds.SoundEvents.f_12634_,
                    net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 0.8F);
        } else {
            // Items the board won't take go to process; every server-side path ends by returning
            // CONSUME.
            board.process(held, player);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the block type changes. A state change such as a rotation or waterlogging
        // keeps the contents.
        if (!state.m_60713_(newState.m_60734_())) {
            if (level.m_7702_(pos) instanceof CuttingBoardBlockEntity board) {
                Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), board.getStoredItem());
                // Tells neighbours after spilling, so any comparator reading from this board
                // updates.
                level.m_46717_(pos, this);
            }
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CuttingBoardBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // FACING is set opposite the direction from m_8125_. WATERLOGGED compares the fluid
        // directly against f_76193_ instead of testing a tag.
        return m_49966_()
                .m_61124_(FACING, ctx.m_8125_().m_122424_())
                .m_61124_(WATERLOGGED, ctx.m_43725_().m_6425_(ctx.m_8083_()).m_76152_() == Fluids.f_76193_);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, WATERLOGGED);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // The board survives if the block below passes either support test, the second one on that
        // block's UP face.
        return m_49936_(level, pos.m_7495_()) || m_49863_(level, pos.m_7495_(), net.minecraft.core.Direction.UP);
    }

    @Override
    public BlockState m_7417_(BlockState state, net.minecraft.core.Direction facing, BlockState otherState,
            LevelAccessor level, BlockPos pos, BlockPos otherPos) {
        if (state.m_61143_(WATERLOGGED)) {
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        // Only a change from below triggers the survival check. Failing it returns air, which
        // removes the board and, through m_6810_, spills its stack.
        return facing == net.minecraft.core.Direction.DOWN && !m_7898_(state, level, pos)
                ? Blocks.f_50016_.m_49966_()
                : super.m_7417_(state, facing, otherState, level, pos, otherPos);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // The mirror is turned into the rotation that maps the current facing, and that rotation
        // is applied to the state.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public boolean m_7278_(BlockState state) {
        // Turns on comparator output, whose value m_6782_ supplies.
        return true;
    }

    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        // An empty board or a missing entity gives signal 0.
        if (!(level.m_7702_(pos) instanceof CuttingBoardBlockEntity board) || board.getStoredItem().m_41619_()) {
            return 0;
        }
        ItemStack stack = board.getStoredItem();
        // Maps fullness to 1..15. With a stack cap of 64, 32 items give (int)(14*32/64)+1 = 8 and
        // 64 items give 15. Stacks that cap below 64 are measured against their own cap, so 16 of
        // 16 also gives 15.
        return (int) (14.0F * stack.m_41613_() / Math.min(64, stack.m_41741_())) + 1;
    }
}
