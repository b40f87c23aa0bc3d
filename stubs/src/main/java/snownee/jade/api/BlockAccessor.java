// Stand-in for Jade's BlockAccessor.
package snownee.jade.api;

import net.minecraft.core.BlockPos;

public interface BlockAccessor extends Accessor<Object> {
    BlockPos getPosition();
}
