/*
 * Provides invisible filler blocks that occupy the four cells above a wind generator and pass
 * shapes, clicks, picking and breaking on to it. PART, from 1 to 4, records how far above the root
 * a filler sits, so each method reaches the root by moving down PART blocks and first checks that
 * the root is still the generator. canPlaceAt checks the four cells beforehand, placeFor fills the
 * free ones and removeFor clears them. Breaking a filler also removes the root.
 */
package com.ralrinix.superflatcore.block;

import com.ralrinix.superflatcore.registry.SFBlocks;
import com.ralrinix.superflatcore.registry.SFMachines;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WindGeneratorCollisionBlock extends Block {
    /**
     * PART must equal the filler's real height above the root, or every root lookup lands on the
     * wrong block.
     */
    public static final IntegerProperty PART = IntegerProperty.m_61631_("part", 1, 4);

    public WindGeneratorCollisionBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(PART, 1));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(PART);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The three shape overrides differ only in the flags passed to proxyShape; occlusion needs
        // no collision context, so it passes null.
        return proxyShape(state, level, pos, context, false, false);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return proxyShape(state, level, pos, context, false, true);
    }

    @Override
    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) {
        return proxyShape(state, level, pos, null, true, false);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // Rebuilds the hit at the root position, keeping the hit location, face and inside flag,
        // and lets the generator handle the click as its own.
        BlockPos rootPos = pos.m_6625_(state.m_61143_(PART));
        BlockState rootState = level.m_8055_(rootPos);
        if (!rootState.m_60713_(SFMachines.WIND_GENERATOR.getBlock())) {
            return InteractionResult.PASS;
        }
        BlockHitResult rootHit = new BlockHitResult(hit.m_82450_(), hit.m_82434_(), rootPos, hit.m_82436_());
        return rootState.m_60734_().m_6227_(rootState, level, rootPos, player, hand, rootHit);
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos,
                                       Player player) {
        BlockPos rootPos = pos.m_6625_(state.m_61143_(PART));
        BlockState rootState = level.m_8055_(rootPos);
        // Picking a filler gives the generator's item, or an empty stack when the root is gone.
        return rootState.m_60713_(SFMachines.WIND_GENERATOR.getBlock())
                ? rootState.m_60734_().getCloneItemStack(rootState, target, level, rootPos, player)
                : ItemStack.f_41583_;
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player,
                                       boolean willHarvest, FluidState fluid) {
        // When a harvest will follow, the filler is kept for now; m_6240_ then harvests the root
        // and removes the filler itself.
        if (willHarvest) {
            return true;
        }
        BlockPos rootPos = pos.m_6625_(state.m_61143_(PART));
        BlockState rootState = level.m_8055_(rootPos);
        if (rootState.m_60713_(SFMachines.WIND_GENERATOR.getBlock())) {
            // Without a harvest, the root's destroy logic runs with willHarvest false, and then
            // super removes the filler.
            rootState.onDestroyedByPlayer(level, rootPos, player, false, rootState.m_60819_());
        }
        return super.onDestroyedByPlayer(state, level, pos, player, false, fluid);
    }

    @Override
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity,
                        ItemStack tool) {
        BlockPos rootPos = pos.m_6625_(state.m_61143_(PART));
        BlockState rootState = level.m_8055_(rootPos);
        if (rootState.m_60713_(SFMachines.WIND_GENERATOR.getBlock())) {
            // Harvests with the root's state and block entity so drops come from the generator
            // rather than the filler.
            rootState.m_60734_().m_6240_(level, player, rootPos, rootState, level.m_7702_(rootPos), tool);
        } else {
            super.m_6240_(level, player, pos, state, blockEntity, tool);
        }
        // Needed because the harvest path in onDestroyedByPlayer returned true without removing
        // the filler.
        level.m_7471_(pos, false);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // When the filler is replaced by a different block, the root generator is removed too.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockPos rootPos = pos.m_6625_(state.m_61143_(PART));
            if (level.m_8055_(rootPos).m_60713_(SFMachines.WIND_GENERATOR.getBlock())) {
                level.m_7471_(rootPos, false);
            }
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    public static void placeFor(Level level, BlockPos rootPos) {
        // Server only; flag 3 on m_7731_ also sends each change to clients.
        if (level.f_46443_) {
            return;
        }
        for (int part = 1; part <= 4; part++) {
            BlockPos partPos = rootPos.m_6630_(part);
            BlockState current = level.m_8055_(partPos);
            // Cells already holding the generator, and cells failing both the air test and the
            // m_247087_ test, are skipped, so placement does not overwrite other blocks.
            if (current.m_60713_(SFMachines.WIND_GENERATOR.getBlock())) {
                continue;
            }
            if (!current.m_60795_() && !current.m_247087_()) {
                continue;
            }
            BlockState collisionState = SFBlocks.WIND_GENERATOR_COLLISION.get()
                    .m_49966_()
                    .m_61124_(PART, part);
            // Skips the write when the exact filler state is already present.
            if (!current.equals(collisionState)) {
                level.m_7731_(partPos, collisionState, 3);
            }
        }
    }

    public static boolean canPlaceAt(BlockGetter level, BlockPos rootPos) {
        // Every one of the four cells must be air or pass m_247087_; a single blocked cell refuses
        // placement. Unlike placeFor, a generator block in a cell is not exempted here.
        for (int part = 1; part <= 4; part++) {
            BlockState state = level.m_8055_(rootPos.m_6630_(part));
            if (!state.m_60795_() && !state.m_247087_()) {
                return false;
            }
        }
        return true;
    }

    public static void removeFor(Level level, BlockPos rootPos) {
        if (level.f_46443_) {
            return;
        }
        for (int part = 1; part <= 4; part++) {
            BlockPos partPos = rootPos.m_6630_(part);
            // Clears only filler blocks, so anything else now in those cells stays.
            if (level.m_8055_(partPos).m_60713_(SFBlocks.WIND_GENERATOR_COLLISION.get())) {
                level.m_7471_(partPos, false);
            }
        }
    }

    /**
     * Returns the root's occlusion, collision or outline shape, moved down by PART so it lines up
     * with this cell. For PART 2, a root shape spanning y 0..3 becomes -2..1, and this cell covers
     * its 0..1 slice. A missing root gives an empty shape.
     */
    private static VoxelShape proxyShape(BlockState state, BlockGetter level, BlockPos pos,
                                         CollisionContext context, boolean occlusion, boolean collision) {
        BlockPos rootPos = pos.m_6625_(state.m_61143_(PART));
        BlockState rootState = level.m_8055_(rootPos);
        if (!rootState.m_60713_(SFMachines.WIND_GENERATOR.getBlock())) {
            return Shapes.m_83040_();
        }
        VoxelShape shape;
        if (occlusion) {
            shape = rootState.m_60734_().m_7952_(rootState, level, rootPos);
        } else if (collision) {
            shape = rootState.m_60734_().m_5939_(rootState, level, rootPos, context);
        } else {
            shape = rootState.m_60808_(level, rootPos);
        }
        return shape.m_83216_(0.0D, -state.m_61143_(PART), 0.0D);
    }
}
