// Stand-in for Embers' HammerTarget: the block (and face) a linking hammer started from.
package com.rekindled.embers.api.misc;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public record HammerTarget(BlockPos pos, Direction face) {
}
