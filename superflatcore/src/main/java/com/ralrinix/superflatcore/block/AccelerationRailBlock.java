/*
 * A GTCEu ActiveBlock that carries an integer tier, fixed when the block is constructed and read
 * back through getTier.
 */
package com.ralrinix.superflatcore.block;

import com.gregtechceu.gtceu.api.block.ActiveBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class AccelerationRailBlock extends ActiveBlock {
    private final int tier;

    public AccelerationRailBlock(BlockBehaviour.Properties properties, int tier) {
        super(properties);
        this.tier = tier;
    }

    public int getTier() {
        return tier;
    }
}
