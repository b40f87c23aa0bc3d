/*
 * Block entity that pulls one block at a time into the black hole and tracks that pull. Each
 * serverTick either waits out a cooldown, finishes the current pull once its time has passed, or
 * scans for the first eligible block around pos. A scan that finds one removes it and records its
 * state, position, start time and duration. Finishing a pull of an f_220863_ block replaces the
 * black hole itself and runs triggerEchoShardReaction, a burst of explosion, particles and sound
 * that drops an f_220224_ item. writeSync and readSync carry the pull fields through both saved
 * data and the update tag.
 */
package com.ralrinix.superflatcore.blackhole;

import com.ralrinix.superflatcore.registry.SFBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public final class BlackHoleBlockEntity extends BlockEntity {
    /**
     * State of the block being pulled. It is null when idle, and kept after the block is removed
     * from the world so it can still be synced.
     */
    public BlockState currentlyPulling;
    /**
     * Source position of the current pull. Non-null means a pull is in progress, and no new scan
     * starts while it is set.
     */
    public BlockPos currentlyPullingFrom;
    public long pullingStartedAt;
    /**
     * Pull duration in m_46467_ units: eight per unit of target.m_123333_(pos), and at least 1.
     */
    public long pullTime;
    /**
     * Cooldown counter. writeSync doesn't write it, so a loaded entity starts at 0 and scans on
     * its first tick.
     */
    private int waitTicks;

    public BlackHoleBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, BlackHoleBlockEntity blackHole) {
        if (level.f_46443_) {
            return;
        }
        // Post-decrement: after a failed scan sets 200, the next 200 calls return here, and the
        // 201st proceeds with the counter at -1.
        if (blackHole.waitTicks-- > 0) {
            return;
        }

        // A pull ends 5 short of its full duration. For example, a pull started at 1000 with
        // pullTime 24 completes on the first call where m_46467_() exceeds 1019.
        if (blackHole.currentlyPullingFrom != null &&
                blackHole.pullingStartedAt + blackHole.pullTime - 5 < level.m_46467_()) {
            // Read before the fields are cleared below.
            boolean absorbedReinforcedDeepslate = blackHole.currentlyPulling != null &&
                    blackHole.currentlyPulling.m_60713_(Blocks.f_220863_);
            blackHole.currentlyPullingFrom = null;
            blackHole.currentlyPulling = null;
            blackHole.m_6596_();
            level.m_7260_(pos, state, state, 3);
            // The black hole's own position is replaced before the reaction. The return skips the
            // scan, so no new pull starts from it.
            if (absorbedReinforcedDeepslate && level instanceof ServerLevel serverLevel) {
                level.m_46597_(pos, Blocks.f_50016_.m_49966_());
                triggerEchoShardReaction(serverLevel, pos);
                return;
            }
        }

        if (blackHole.currentlyPullingFrom != null) {
            return;
        }

        for (BlockPos target : BlockPos.m_121925_(pos, 16, 16, 16)) {
            BlockState blockState = level.m_8055_(target);
            // Skips its own position and other black holes. It also skips states for which
            // m_60795_() is true, states matching SFBlocks.BLACK_HOLE_BLACKLIST or f_50110_, and
            // states whose fluid state fails m_76178_.
            if (target.equals(pos) ||
                    blockState.m_60795_() ||
                    blockState.m_204336_(SFBlocks.BLACK_HOLE_BLACKLIST) ||
                    !blockState.m_60819_().m_76178_() ||
                    blockState.m_60734_() == Blocks.f_50110_ ||
                    blockState.m_60734_() == SFBlocks.BLACK_HOLE.get()) {
                continue;
            }

            // Takes the first eligible position in iteration order and returns, so each scan
            // starts at most one pull.
            blackHole.currentlyPullingFrom = target.m_7949_();
            blackHole.currentlyPulling = blockState;
            blackHole.pullingStartedAt = level.m_46467_();
            // For example, an m_123333_ result of 3 gives a pullTime of 24; the max keeps the
            // value at least 1.
            blackHole.pullTime = Math.max(1, target.m_123333_(pos) * 8L);
            level.m_46597_(target, Blocks.f_50016_.m_49966_());
            blackHole.m_6596_();
            level.m_7260_(pos, state, state, 3);
            return;
        }
        // Nothing eligible was found, so the next 200 calls skip scanning.
        blackHole.waitTicks = 200;
    }

    private static void triggerEchoShardReaction(ServerLevel level, BlockPos pos) {
        // Effects are centered in the block, 0.5 in from its corner.
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 0.5;
        double z = pos.m_123343_() + 0.5;

        level.m_255391_(null, x, y, z, 3.5f, false, Level.ExplosionInteraction.NONE);
        level.m_8767_(ParticleTypes.f_123747_, x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        level.m_8767_(ParticleTypes.f_123812_, x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        level.m_8767_(ParticleTypes.f_123789_, x, y, z, 120, 1.1D, 1.0D, 1.1D, 0.38D);
        level.m_8767_(ParticleTypes.f_175830_, x, y, z, 128, 1.15D, 1.0D, 1.15D, 0.30D);
        level.m_8767_(ParticleTypes.f_123810_, x, y, z, 64, 0.9D, 0.8D, 0.9D, 0.16D);
        level.m_8767_(ParticleTypes.f_123745_, x, y, z, 48, 0.75D, 0.75D, 0.75D, 0.12D);
        spawnSonicWave(level, x, y, z);
        level.m_5594_(null, pos, SoundEvents.f_215771_, SoundSource.BLOCKS, 3.0f, 0.72f);

        // Spawned 0.65 above center, with an upward velocity of 0.35 and no horizontal motion.
        var shard = new ItemEntity(level, x, y + 0.65D, z, new ItemStack(Items.f_220224_));
        shard.m_20334_(0.0D, 0.35D, 0.0D);
        level.m_7967_(shard);
    }

    private static void spawnSonicWave(ServerLevel level, double x, double y, double z) {
        int pointsPerWave = 32;
        // Golden angle, π(3 − √5), about 2.39996 radians. Stepping by it spreads successive points
        // evenly around the axis.
        double goldenAngle = Math.PI * (3.0D - Math.sqrt(5.0D));

        // Three waves with start radii 0.2, 0.65 and 1.1 and speeds 0.28, 0.40 and 0.52, each
        // rotated a further 0.31 radians.
        for (int wave = 0; wave < 3; wave++) {
            double startRadius = 0.2D + wave * 0.45D;
            double speed = 0.28D + wave * 0.12D;
            for (int i = 0; i < pointsPerWave; i++) {
                // Heights step evenly from 0.96875 at i = 0 to -0.96875 at i = 31. planarRadius
                // keeps each direction at unit length, so the points spread over a sphere.
                double unitY = 1.0D - 2.0D * (i + 0.5D) / pointsPerWave;
                double planarRadius = Math.sqrt(1.0D - unitY * unitY);
                double angle = i * goldenAngle + wave * 0.31D;
                double directionX = Math.cos(angle) * planarRadius;
                double directionZ = Math.sin(angle) * planarRadius;
                // Uses a count of 0 and puts direction times speed in the offset slots, unlike the
                // bursts in triggerEchoShardReaction, which use a count and a spread.
                level.m_8767_(ParticleTypes.f_235902_,
                        x + directionX * startRadius,
                        y + unitY * startRadius,
                        z + directionZ * startRadius,
                        0,
                        directionX * speed,
                        unitY * speed,
                        directionZ * speed,
                        1.0D);
            }
        }
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // Adds the pull fields to the update tag, so the receiving side can apply them through
        // readSync.
        writeSync(tag);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        super.handleUpdateTag(tag);
        readSync(tag);
    }

    /**
     * m_58483_ delegates here, so both names return the same packet.
     */
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        writeSync(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        readSync(tag);
    }

    private void writeSync(CompoundTag tag) {
        if (currentlyPullingFrom != null) {
            tag.m_128356_("PullingFrom", currentlyPullingFrom.m_121878_());
            tag.m_128356_("PullingStartedAt", pullingStartedAt);
            tag.m_128356_("PullTime", pullTime);
            if (currentlyPulling != null) {
                tag.m_128365_("PullingState", NbtUtils.m_129202_(currentlyPulling));
            }
        } else {
            // Removing the keys makes readSync treat the tag as idle. PullingStartedAt and
            // PullTime may remain, but they are ignored without PullingFrom.
            tag.m_128473_("PullingFrom");
            tag.m_128473_("PullingState");
        }
    }

    private void readSync(CompoundTag tag) {
        if (tag.m_128441_("PullingFrom")) {
            currentlyPullingFrom = BlockPos.m_122022_(tag.m_128454_("PullingFrom"));
            pullingStartedAt = tag.m_128454_("PullingStartedAt");
            pullTime = tag.m_128454_("PullTime");
            // A missing PullingState leaves the pull in progress, driven by its position, with a
            // null state.
            currentlyPulling = tag.m_128441_("PullingState")
                    ? NbtUtils.m_247651_(BuiltInRegistries.f_256975_.m_255303_(),
                            tag.m_128469_("PullingState"))
                    : null;
        } else {
            currentlyPullingFrom = null;
            currentlyPulling = null;
        }
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
