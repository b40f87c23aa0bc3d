/*
 * Block that hosts a BlackHoleBlockEntity, built with the SFBlockEntities.BLACK_HOLE type. It
 * draws no block model and reports a smaller box shape. Its ticker forwards to
 * BlackHoleBlockEntity.serverTick only when level.f_46443_ is false. Players inside it take
 * Float.MAX_VALUE damage of the mod's black_hole damage type, and other entities are passed to
 * m_6074_. The random-tick hook spawns particles only when f_46443_ is true.
 */
package com.ralrinix.superflatcore.blackhole;

import com.ralrinix.superflatcore.SuperFlatCore;
import com.ralrinix.superflatcore.registry.SFBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public final class BlackHoleBlock extends Block implements EntityBlock {
    /**
     * Cube from 3 to 13 on every axis, 10 wide and centered on 8. m_5940_ returns it for any
     * state.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(3.0, 3.0, 3.0, 13.0, 13.0, 13.0);
    /**
     * Key superflatcore:black_hole in the Registries.f_268580_ registry. m_7892_ resolves it
     * through the level's registry access each time a player is hit.
     */
    private static final ResourceKey<DamageType> BLACK_HOLE_DAMAGE = ResourceKey.m_135785_(
            Registries.f_268580_,
            SuperFlatCore.id("black_hole"));

    public BlackHoleBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BlackHoleBlockEntity(SFBlockEntities.BLACK_HOLE.get(), pos, state);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
            BlockEntityType<T> type) {
        // Returns no ticker when f_46443_ is true. The instanceof check guards the cast, because
        // the type parameter T isn't checked against BlackHoleBlockEntity.
        return level.f_46443_ ? null : (tickLevel, pos, blockState, blockEntity) -> {
            if (blockEntity instanceof BlackHoleBlockEntity blackHole) {
                BlackHoleBlockEntity.serverTick(tickLevel, pos, blockState, blackHole);
            }
        };
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Acts only when f_46443_ is false, the opposite condition from the particles in
        // m_214162_.
        if (level.f_46443_) {
            return;
        }
        if (entity instanceof Player player) {
            var damageSource = new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_)
                    .m_246971_(BLACK_HOLE_DAMAGE));
            // Players go through the damage system with Float.MAX_VALUE, instead of being passed
            // to m_6074_ like every other entity.
            player.m_6469_(damageSource, Float.MAX_VALUE);
        } else {
            entity.m_6074_();
        }
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Spawns only when f_46443_ is true and m_188503_(4) returns 0. The particle appears at a
        // random x and z inside the block, 0.8 above its base y.
        if (level.f_46443_ && random.m_188503_(4) == 0) {
            level.m_7106_(ParticleTypes.f_123762_,
                    pos.m_123341_() + random.m_188500_(),
                    pos.m_123342_() + 0.8D,
                    pos.m_123343_() + random.m_188500_(), 0.0D, 0.0D, 0.0D);
        }
    }
}
