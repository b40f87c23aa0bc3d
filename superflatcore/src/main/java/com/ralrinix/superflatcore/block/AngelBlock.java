/*
 * A plain block built from the given properties; it adds no behaviour of its own and cannot be
 * subclassed.
 */
package com.ralrinix.superflatcore.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class AngelBlock extends Block {
    public AngelBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
