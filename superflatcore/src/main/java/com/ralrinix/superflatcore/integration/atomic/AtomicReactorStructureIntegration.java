package com.ralrinix.superflatcore.integration.atomic;

import com.ralrinix.superflatcore.block.entity.RadioactiveFluidTankBlockEntity;
import com.shiory.atomicembers.feature.reactor.block.ReactorMemberBlock;
import com.shiory.atomicembers.feature.reactor.block.ReactorPortBlock;
import com.shiory.atomicembers.feature.reactor.blockentity.ReactorInputBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;

/**
 * The standard Atomic Embers reactor: a 3x3x3 body behind its input, which sits in the middle of the body's front
 * face looking out along {@code facing}; every other block of the body is a reactor member or port. The mod adds an
 * auxiliary radioactive fluid tank directly below the body's bottom centre, so a broken tank finds the reactor
 * through the part above it.
 */
public final class AtomicReactorStructureIntegration {

    private AtomicReactorStructureIntegration() {
    }

    public static boolean validateStandard(ServerLevel level, BlockPos master, Direction facing) {
        if (!(level.m_7702_(master) instanceof ReactorInputBlockEntity)) {
            return false;
        }
        BlockPos center = center(master, facing);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos pos = center.m_7918_(dx, dy, dz);
                    if (pos.equals(master)) {
                        continue;
                    }
                    Block block = level.m_8055_(pos).m_60734_();
                    if (!(block instanceof ReactorMemberBlock) && !(block instanceof ReactorPortBlock)) {
                        return false;
                    }
                }
            }
        }
        return auxiliaryTankIntact(level, master, facing);
    }

    public static boolean auxiliaryTankIntact(ServerLevel level, BlockPos masterPos, Direction facing) {
        return level.m_7702_(auxiliaryTankPos(masterPos, facing)) instanceof RadioactiveFluidTankBlockEntity;
    }

    private static BlockPos center(BlockPos master, Direction facing) {
        return master.m_121945_(facing.m_122424_());
    }

    private static BlockPos auxiliaryTankPos(BlockPos master, Direction facing) {
        return center(master, facing).m_6625_(2);
    }
}
