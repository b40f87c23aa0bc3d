/*
 * Holds a fixed spawn block position and a check that a server level's generator matches one exact
 * flat layer template.
 */
package com.ralrinix.superflatcore.world;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.flat.FlatLayerInfo;

public final class DiamondContinentWorld {

    public static final BlockPos SPAWN = new BlockPos(2, -6, -2);

    private DiamondContinentWorld() {}

    // True for an overworld flat generator with exactly 1 bedrock, 31 deepslate and 32 stone layers.
    public static boolean hasTemplateTerrain(ServerLevel level) {
        // flatSource is bound only for a FlatLevelSource generator, so other generators or
        // dimension keys return false before any layer is read.
        if (level.m_46472_() != Level.f_46428_ ||
                !(level.m_7726_().m_8481_() instanceof FlatLevelSource flatSource)) {
            return false;
        }

        List<FlatLayerInfo> layers = flatSource.m_64191_().m_70401_();
        // Size is tested first so the indexed gets stay in bounds; each layer must match both its
        // count and its block, so equal counts with blocks in another order fail.
        return layers.size() == 3 &&
                layers.get(0).m_70337_() == 1 &&
                layers.get(0).m_70344_().m_60713_(Blocks.f_50752_) &&
                layers.get(1).m_70337_() == 31 &&
                layers.get(1).m_70344_().m_60713_(Blocks.f_152474_) &&
                layers.get(2).m_70337_() == 32 &&
                layers.get(2).m_70344_().m_60713_(Blocks.f_50089_);
    }
}
