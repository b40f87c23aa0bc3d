// Stand-in for Create's TagGen: builder transforms that tag blocks with their tool.
package com.simibubi.create.foundation.data;

import com.tterrag.registrate.builders.BlockBuilder;
import com.tterrag.registrate.util.nullness.NonNullUnaryOperator;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;

public final class TagGen {
    private TagGen() {
    }

    public static <T extends Block, P> NonNullUnaryOperator<BlockBuilder<T, P>> pickaxeOnly() {
        return builder -> builder.tag(BlockTags.f_144282_);
    }
}
