// Stand-in for Minecraft's BlockState: a block with its property values; asks the block for its behaviour.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block owner, Map<net.minecraft.world.level.block.state.properties.Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    /** getBlock */
    public Block m_60734_() {
        return f_61112_;
    }

    /** is(Block) */
    public boolean m_60713_(Block block) {
        return f_61112_ == block;
    }

    /** is(TagKey) */
    public boolean m_204336_(TagKey<Block> tag) {
        return ((MappedRegistry<Block>) BuiltInRegistries.f_256975_).holder(f_61112_).m_203656_(tag);
    }

    /** isAir */
    public boolean m_60795_() {
        return f_61112_.properties.isAir;
    }

    /** canBeReplaced */
    public boolean m_247087_() {
        return f_61112_.properties.replaceable;
    }

    /** canBeReplaced(Fluid): a replaceable block gives way to a fluid */
    public boolean m_60722_(net.minecraft.world.level.material.Fluid fluid) {
        // The fluid is ignored; Minecraft's default also lets a block that is not solid give way.
        return m_247087_();
    }

    /** getFluidState */
    public FluidState m_60819_() {
        return f_61112_.m_5888_(this);
    }

    /** hasBlockEntity */
    public boolean m_155947_() {
        return f_61112_ instanceof EntityBlock;
    }

    /** getTicker */
    public <T extends BlockEntity> BlockEntityTicker<T> m_155944_(Level level, BlockEntityType<T> type) {
        return f_61112_ instanceof EntityBlock entityBlock ? entityBlock.m_142354_(level, this, type) : null;
    }

    /** getShape */
    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
        return f_61112_.m_5940_(this, level, pos, CollisionContext.m_82749_());
    }

    /** getCollisionShape */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return f_61112_.m_5939_(this, level, pos, CollisionContext.m_82749_());
    }

    /** isFaceSturdy: a box of the collision shape covers the whole face */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        // One box must cover the face by itself, so two half boxes that meet give false, while
        // Minecraft's check uses the union of the shape's boxes.
        for (AABB box : m_60812_(level, pos).m_83299_()) {
            boolean x = box.f_82288_ <= 0 && box.f_82291_ >= 1;
            boolean y = box.f_82289_ <= 0 && box.f_82292_ >= 1;
            boolean z = box.f_82290_ <= 0 && box.f_82293_ >= 1;
            boolean covers = switch (face) {
                case DOWN -> x && z && box.f_82289_ <= 0;
                case UP -> x && z && box.f_82292_ >= 1;
                case NORTH -> x && y && box.f_82290_ <= 0;
                case SOUTH -> x && y && box.f_82293_ >= 1;
                case WEST -> y && z && box.f_82288_ <= 0;
                case EAST -> y && z && box.f_82291_ >= 1;
            };
            if (covers) return true;
        }
        return false;
    }

    /** canSurvive */
    public boolean m_60710_(LevelReader level, BlockPos pos) {
        return f_61112_.m_7898_(this, level, pos);
    }

    /** use */
    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return f_61112_.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    /** onRemove */
    public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        f_61112_.m_6810_(this, level, pos, newState, isMoving);
    }

    /** entityInside */
    public void m_60682_(Level level, BlockPos pos, Entity entity) {
        f_61112_.m_7892_(this, level, pos, entity);
    }

    /** rotate */
    public BlockState m_60717_(Rotation rotation) {
        return f_61112_.m_6843_(this, rotation);
    }

    /** getSoundType */
    public SoundType m_60827_() {
        return f_61112_.m_49962_(this);
    }

    /** getAnalogOutputSignal */
    public int m_60674_(Level level, BlockPos pos) {
        return f_61112_.m_6782_(this, level, pos);
    }

    /** Forge: onDestroyedByPlayer */
    public boolean onDestroyedByPlayer(Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        return f_61112_.onDestroyedByPlayer(this, level, pos, player, willHarvest, fluid);
    }
}
