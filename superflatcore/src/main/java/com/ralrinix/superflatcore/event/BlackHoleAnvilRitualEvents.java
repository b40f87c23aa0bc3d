/*
 * Turns three anvils dropped from high enough into a ritual that spends items and places a black
 * hole block. When a falling-block entity leaves a server level, the handler checks that the
 * falling state was an anvil, that it fell more than MIN_DROP_HEIGHT, and that an anvil block now
 * stands at the landing position. tryCreate then counts the qualifying item entities in that
 * block's box, removes the required amounts through consume, replaces the block with BLACK_HOLE
 * and plays the effects. Nothing is taken unless all three item totals meet their thresholds.
 */
package com.ralrinix.superflatcore.event;

import com.ralrinix.superflatcore.registry.SFBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "superflatcore", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BlackHoleAnvilRitualEvents {
    private static final int MIN_DROP_HEIGHT = 167;
    private static final ResourceLocation SHATTERED_CRYSTAL =
            new ResourceLocation("beyonddimensions", "shattered_space_time_crystallization");
    private static final ResourceLocation SINGULARITY = new ResourceLocation("ae2", "singularity");
    private static final ResourceLocation MATTER_BALL = new ResourceLocation("ae2", "matter_ball");

    private BlackHoleAnvilRitualEvents() {
    }

    @SubscribeEvent
    public static void onFallingEntityLeave(EntityLeaveLevelEvent event) {
        if (!(event.getEntity() instanceof FallingBlockEntity falling)
                || !(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        BlockState fallingState = falling.m_31980_();
        if (!isAnvil(fallingState)) {
            return;
        }

        BlockPos start = falling.m_31978_();
        BlockPos landing = falling.m_20183_();
        // A null start position ends the check. The drop must be strictly greater than 167, so
        // starting at 200 and landing at 33 (a drop of exactly 167) is rejected, while landing at
        // 32 passes.
        if (start == null || start.m_123342_() - landing.m_123342_() <= MIN_DROP_HEIGHT) {
            return;
        }
        // The entity's falling state alone is not enough. The block now at the landing position
        // must also be one of the three anvil states.
        if (!isAnvil(level.m_8055_(landing))) {
            return;
        }

        tryCreate(level, landing);
    }

    private static void tryCreate(ServerLevel level, BlockPos pos) {
        // Only item entities inside the landing block's one-block box count, and entities for
        // which m_213877_ is true are skipped.
        List<ItemEntity> items = level.m_6443_(ItemEntity.class, new AABB(pos),
                item -> !item.m_213877_());
        int crystal = 0;
        int singularity = 0;
        int matterBall = 0;

        // Counts are summed across all matching entities, so several partial stacks together can
        // meet a threshold.
        for (ItemEntity entity : items) {
            ItemStack stack = entity.m_32055_();
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            if (SHATTERED_CRYSTAL.equals(id)) {
                crystal += stack.m_41613_();
            } else if (SINGULARITY.equals(id)) {
                singularity += stack.m_41613_();
            } else if (MATTER_BALL.equals(id)) {
                matterBall += stack.m_41613_();
            }
        }

        // Every threshold (8 crystals, 8 singularities, 64 matter balls) must be met, otherwise
        // nothing is consumed or placed.
        if (crystal < 8 || singularity < 8 || matterBall < 64) {
            return;
        }

        consume(items, SHATTERED_CRYSTAL, 8);
        consume(items, SINGULARITY, 8);
        consume(items, MATTER_BALL, 64);
        // The anvil at the landing position is replaced by the black hole block, using flag 3.
        level.m_7731_(pos, SFBlocks.BLACK_HOLE.get().m_49966_(), 3);
        playRitualEffect(level, pos);
    }

    /**
     * Stacks are drained in list order until amount reaches zero, and any stack left empty has its
     * entity removed. For example, matter-ball entities of 40 and 30 lose all 40 and then 24,
     * leaving 6. Extra items stay on the ground.
     */
    private static void consume(List<ItemEntity> entities, ResourceLocation id, int amount) {
        for (ItemEntity entity : entities) {
            if (amount <= 0) {
                return;
            }

            ItemStack stack = entity.m_32055_();
            if (!id.equals(ForgeRegistries.ITEMS.getKey(stack.m_41720_()))) {
                continue;
            }

            int removed = Math.min(amount, stack.m_41613_());
            stack.m_41774_(removed);
            amount -= removed;
            if (stack.m_41619_()) {
                entity.m_146870_();
            }
        }
    }

    /**
     * Effects are centred on the block by adding 0.5 to each coordinate. The first three particle
     * calls emit one particle each, the later ones emit spreads of 48 to 160, and two sounds
     * follow.
     */
    private static void playRitualEffect(ServerLevel level, BlockPos pos) {
        double x = pos.m_123341_() + 0.5D;
        double y = pos.m_123342_() + 0.5D;
        double z = pos.m_123343_() + 0.5D;

        level.m_8767_(ParticleTypes.f_123747_, x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        level.m_8767_(ParticleTypes.f_123812_, x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        level.m_8767_(ParticleTypes.f_235902_, x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        level.m_8767_(ParticleTypes.f_123789_, x, y, z, 160, 1.35D, 1.0D, 1.35D, 0.80D);
        level.m_8767_(ParticleTypes.f_123745_, x, y, z, 72, 0.9D, 0.8D, 0.9D, 0.16D);
        level.m_8767_(ParticleTypes.f_175830_, x, y, z, 112, 1.1D, 0.9D, 1.1D, 0.28D);
        level.m_8767_(ParticleTypes.f_123810_, x, y + 0.15D, z, 72, 1.15D, 0.65D, 1.15D, 0.12D);
        level.m_8767_(ParticleTypes.f_175827_, x, y, z, 48, 0.7D, 0.7D, 0.7D, 0.04D);
        level.m_8767_(ParticleTypes.f_123771_, x, y, z, 64, 1.2D, 1.0D, 1.2D, 0.18D);
        level.m_5594_(null, pos, SoundEvents.f_11913_, SoundSource.BLOCKS, 2.0F, 0.62F);
        level.m_5594_(null, pos, SoundEvents.f_12377_.m_203334_(), SoundSource.BLOCKS, 1.5F, 0.72F);
    }

    private static boolean isAnvil(BlockState state) {
        return state.m_60713_(Blocks.f_50322_)
                || state.m_60713_(Blocks.f_50323_)
                || state.m_60713_(Blocks.f_50324_);
    }
}
