/*
 * Hands an accident runnable to EzUnclear's shared pending-meltdown collections, keyed by block
 * position, instead of running it.
 */
package com.ralrinix.superflatcore.integration.ezunclear;

import java.util.List;
import java.util.Set;

import me.kall.ezunclear.data.PendingMeltdown;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public final class EzUnclearIntegration {

    private EzUnclearIntegration() {
    }

    public static boolean deferAccident(ServerLevel level, BlockPos position, Runnable accident) {
        List<Runnable> meltdowns = PendingMeltdown.MELT_DOWNS;
        Set<BlockPos> positions = PendingMeltdown.POSITIONS;
        // The contains check, the player notice and both adds run under the meltdown list's lock,
        // so the list and the position set stay in step; a position already pending returns true
        // with no second runnable and no second notice.
        synchronized (meltdowns) {
            if (positions.contains(position)) {
                return true;
            }

            level.m_6907_().forEach(player -> player.m_5661_(
                    Component.m_237115_("info.ezunclear"), false));
            meltdowns.add(accident);
            positions.add(position);
            return true;
        }
    }
}
