// Stand-in for Botania's CoordBoundItem: an item bound to a block position.
package vazkii.botania.api.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface CoordBoundItem {
    /** The bound position, or null. */
    BlockPos getBinding(Level level);
}
