// Stand-in for GTCEu's GCYMBlocks: the casings of GCYM's multiblocks.
package com.gregtechceu.gtceu.common.data;

import com.tterrag.registrate.util.entry.BlockEntry;

import net.minecraft.world.level.block.Block;

public final class GCYMBlocks {
    public static final BlockEntry<Block> CASING_VIBRATION_SAFE = GTBlocks.casing("vibration_safe_casing");
    public static final BlockEntry<Block> CASING_WATERTIGHT = GTBlocks.casing("watertight_casing");
    public static final BlockEntry<Block> CASING_STRESS_PROOF = GTBlocks.casing("stress_proof_casing");
    public static final BlockEntry<Block> CASING_LARGE_SCALE_ASSEMBLING = GTBlocks.casing("large_scale_assembler_casing");
    public static final BlockEntry<Block> HEAT_VENT = GTBlocks.casing("heat_vent");

    private GCYMBlocks() {
    }
}
