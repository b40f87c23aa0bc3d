// Stand-in for Atomic Embers' ReactorStructureEvents: a broken reactor block disassembles the reactor holding it.
package com.shiory.atomicembers.feature.reactor;

import com.shiory.atomicembers.feature.reactor.blockentity.ReactorInputBlockEntity;
import com.shiory.atomicembers.feature.reactor.blockentity.ReactorPartBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class ReactorStructureEvents {
    private ReactorStructureEvents() {
    }

    /** Unforms the reactor whose master or part is at pos; true if there was one. */
    public static boolean disassembleContaining(ServerLevel level, BlockPos pos) {
        BlockEntity entity = level.m_7702_(pos);
        ReactorInputBlockEntity master = entity instanceof ReactorInputBlockEntity input ? input
                : entity instanceof ReactorPartBlockEntity part ? part.master() : null;
        if (master == null || !master.formed()) return false;
        master.disassemble();
        return true;
    }
}
