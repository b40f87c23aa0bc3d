// Stand-in for Create's BlockSpoutingBehaviour: what a spout does to the block two below it, by block.
package com.simibubi.create.api.behaviour.spouting;

import com.simibubi.create.api.registry.SimpleRegistry;
import com.simibubi.create.content.fluids.spout.SpoutBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fluids.FluidStack;

public interface BlockSpoutingBehaviour {
    SimpleRegistry<Block, BlockSpoutingBehaviour> BY_BLOCK = SimpleRegistry.create();

    /** The behaviour for the block at pos, or null. */
    static BlockSpoutingBehaviour get(Level level, BlockPos pos) {
        return BY_BLOCK.get(level.m_8055_(pos).m_60734_());
    }

    /** Returns the fluid used (or that would be, when simulating). */
    int fillBlock(Level level, BlockPos pos, SpoutBlockEntity spout, FluidStack availableFluid, boolean simulate);
}
