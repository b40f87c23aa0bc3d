// Stand-in for Embers' ITargetable: a producer that is linked to a receiver.
package com.rekindled.embers.api.power;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public interface ITargetable {
    void setTargetPosition(BlockPos pos, Direction side);
}
