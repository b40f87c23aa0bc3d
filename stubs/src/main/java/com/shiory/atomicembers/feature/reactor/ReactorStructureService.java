// Stand-in for Atomic Embers' ReactorStructureService: checks a reactor's structure before and while it is formed.
package com.shiory.atomicembers.feature.reactor;

import com.shiory.atomicembers.feature.reactor.blockentity.ReactorInputBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;

public final class ReactorStructureService {
    private ReactorStructureService() {
    }

    /** Whether the reactor of this variant around the master may form (here: the master is a reactor input). */
    public static boolean validate(ServerLevel level, BlockPos master, Direction facing, ReactorVariant variant) {
        return level.m_7702_(master) instanceof ReactorInputBlockEntity;
    }

    /** Whether a formed reactor is still whole. */
    public static boolean formedStructureIntact(ServerLevel level, ReactorInputBlockEntity master) {
        return master.formed() && level.m_7702_(master.m_58899_()) == master;
    }
}
