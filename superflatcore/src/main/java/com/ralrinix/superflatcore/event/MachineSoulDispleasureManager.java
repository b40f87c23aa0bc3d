/*
 * Tracks per-machine slowdowns in a static map keyed by dimension and block position. Each entry
 * holds the tick it expires on and a tick interval of 2 or 4. Recipe code asks
 * shouldSkipRecipeTick, and a slowed machine runs only on ticks divisible by its interval. Every
 * lookup goes through getActiveSlowdown, which drops expired entries and cancels any slowdown at a
 * block that also holds a positive-rate TimeAcceleratorEntity. Each slowdown is mirrored by a
 * negative-rate accelerator entity at the block that serves only as a visual marker, told apart
 * from real acceleration by the sign of its rate.
 */
package com.ralrinix.superflatcore.event;

import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.haoict.tiab.common.entities.TimeAcceleratorEntity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public final class MachineSoulDispleasureManager {

    private static final Map<MachineKey, Slowdown> ACTIVE_SLOWDOWNS = new HashMap<>();

    private MachineSoulDispleasureManager() {
    }

    public static void apply(ServerLevel level, BlockPos pos, int tickInterval, int durationTicks) {
        Slowdown activeSlowdown = getActiveSlowdown(level, pos);
        // An interval-4 slowdown is never replaced or extended here. The call only makes sure its
        // marker exists, with the ticks left on the entry: an expiry of 1600 read at tick 1100
        // gives a marker of 500 ticks.
        if (activeSlowdown != null && activeSlowdown.tickInterval() == 4) {
            ensureVisualMarker(level, pos, activeSlowdown.tickInterval(), (int) Math.max(1, activeSlowdown.expiresAt() - level.m_7654_().m_129921_()));
            return;
        }

        // Every other case, including an active interval-2 entry, is overwritten. At tick 1000
        // with 600 ticks, the new entry expires at 1600.
        long expiresAt = level.m_7654_().m_129921_() + durationTicks;
        ACTIVE_SLOWDOWNS.put(new MachineKey(level.m_46472_(), pos.m_7949_()), new Slowdown(expiresAt, tickInterval));
        refreshVisualMarker(level, pos, tickInterval, durationTicks);
    }

    public static boolean shouldSkipRecipeTick(MetaMachine machine) {
        if (!(machine.getLevel() instanceof ServerLevel level)) return false;
        Slowdown slowdown = getActiveSlowdown(level, machine.getPos());
        if (slowdown == null) return false;
        // True means skip. With interval 4, ticks 1001 to 1003 are skipped and 1004 runs. With no
        // slowdown, or outside a server level, nothing is skipped.
        return level.m_7654_().m_129921_() % slowdown.tickInterval() != 0;
    }

    /** 获取该机器当前减速信息；未被减速则返回 null。 */
    public static SlowdownInfo getInfo(ServerLevel level, BlockPos pos) {
        Slowdown slowdown = getActiveSlowdown(level, pos);
        if (slowdown == null) return null;
        long remaining = Math.max(0L, slowdown.expiresAt() - level.m_7654_().m_129921_());
        return new SlowdownInfo(1.0 / slowdown.tickInterval(), (int) Math.min(Integer.MAX_VALUE, remaining));
    }

    /** 对外公开的减速信息：multiplier 为当前速度倍数（1/tickInterval），remainingTicks 为剩余 tick。 */
    public record SlowdownInfo(double multiplier, int remainingTicks) {}

    public static void clear(ServerLevel level, BlockPos pos) {
        ACTIVE_SLOWDOWNS.remove(new MachineKey(level.m_46472_(), pos));
        removeVisualMarkers(level, pos);
    }

    /**
     * Has side effects. An entry is removed once the current tick reaches its expiry, and its
     * marker is not touched on that path. An entry is removed together with its markers as soon as
     * a positive accelerator stands in the block's box.
     */
    private static Slowdown getActiveSlowdown(ServerLevel level, BlockPos pos) {
        MachineKey key = new MachineKey(level.m_46472_(), pos);
        Slowdown slowdown = ACTIVE_SLOWDOWNS.get(key);
        if (slowdown == null) return null;
        long currentTick = level.m_7654_().m_129921_();
        if (currentTick >= slowdown.expiresAt()) {
            ACTIVE_SLOWDOWNS.remove(key);
            return null;
        }
        if (hasTimeAcceleration(level, pos)) {
            ACTIVE_SLOWDOWNS.remove(key);
            removeVisualMarkers(level, pos);
            return null;
        }
        return slowdown;
    }

    private static boolean hasTimeAcceleration(ServerLevel level, BlockPos pos) {
        // Only rates above zero count, so the negative-rate slowdown markers never match.
        return level.m_45976_(TimeAcceleratorEntity.class, new AABB(pos)).stream()
                .anyMatch(accelerator -> accelerator.getTimeRate() > 0);
    }

    /**
     * Spawns a marker only when none exists. An existing marker keeps its rate and remaining time.
     */
    private static void ensureVisualMarker(ServerLevel level, BlockPos pos, int tickInterval, int remainingTicks) {
        TimeAcceleratorEntity marker = findVisualMarker(level, pos);
        if (marker == null) {
            marker = createVisualMarker(level, pos);
            marker.setTimeRate(toVisualTimeRate(tickInterval));
            marker.setRemainingTime(remainingTicks);
            level.m_7967_(marker);
        }
    }

    /**
     * Unlike ensureVisualMarker, this also resets an existing marker's rate and remaining time to
     * the new slowdown.
     */
    private static void refreshVisualMarker(ServerLevel level, BlockPos pos, int tickInterval, int durationTicks) {
        TimeAcceleratorEntity marker = findVisualMarker(level, pos);
        if (marker == null) {
            marker = createVisualMarker(level, pos);
            level.m_7967_(marker);
        }
        marker.setTimeRate(toVisualTimeRate(tickInterval));
        marker.setRemainingTime(durationTicks);
    }

    /**
     * Centers the entity on the block, which puts it inside the block-sized box that every lookup
     * searches.
     */
    private static TimeAcceleratorEntity createVisualMarker(ServerLevel level, BlockPos pos) {
        return new TimeAcceleratorEntity(
                level,
                pos,
                pos.m_123341_() + 0.5,
                pos.m_123342_() + 0.5,
                pos.m_123343_() + 0.5
        );
    }

    private static TimeAcceleratorEntity findVisualMarker(ServerLevel level, BlockPos pos) {
        return level.m_45976_(TimeAcceleratorEntity.class, new AABB(pos)).stream()
                .filter(accelerator -> accelerator.getTimeRate() < 0)
                .findFirst()
                .orElse(null);
    }

    private static void removeVisualMarkers(ServerLevel level, BlockPos pos) {
        // Discards every negative-rate accelerator in the block and leaves positive ones in place.
        level.m_45976_(TimeAcceleratorEntity.class, new AABB(pos)).stream()
                .filter(accelerator -> accelerator.getTimeRate() < 0)
                .forEach(accelerator -> accelerator.m_146870_());
    }

    private static int toVisualTimeRate(int tickInterval) {
        // Interval 4 maps to -2 and anything else to -1, so a marker's rate also tells which
        // slowdown is active.
        return tickInterval == 4 ? -2 : -1;
    }

    private record MachineKey(ResourceKey<Level> dimension, BlockPos pos) {
    }

    private record Slowdown(long expiresAt, int tickInterval) {
    }
}
