/*
 * Searches the level's shared spawn column for a position where the player can stand, and returns
 * empty when none exists so callers choose their own fallback.
 */
package com.ralrinix.superflatcore.world;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class WorldSpawnPosition {

    private WorldSpawnPosition() {}

    // Scans upward from the shared spawn for the first spot inside the world border
    // where the standing player fits without collisions or liquid.
    public static Optional<Vec3> find(ServerLevel level, ServerPlayer player) {
        BlockPos base = level.m_220360_();
        EntityDimensions dimensions = player.m_6972_(Pose.STANDING);

        // Starts at the higher of the spawn y and m_141937_(), and stops once the box top (y plus
        // f_20378_) would pass m_151558_(); with a height of 1.8 and a limit of 320, the last y
        // tried is 318.
        for (
            int y = Math.max(base.m_123342_(), level.m_141937_());
            y + dimensions.f_20378_ <= level.m_151558_();
            y++) {
            Vec3 position = new Vec3(base.m_123341_(), y, base.m_123343_());
            AABB bounds = dimensions.m_20393_(position);
            if (level.m_6857_().m_61935_(bounds) &&
                    level.m_45756_(player, bounds) &&
                    !level.m_46855_(bounds)) {
                return Optional.of(position);
            }
        }
        return Optional.empty();
    }
}
