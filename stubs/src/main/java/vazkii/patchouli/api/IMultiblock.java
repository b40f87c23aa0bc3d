// Stand-in for Patchouli's IMultiblock: a multiblock that can check whether it stands at a position.
package vazkii.patchouli.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface IMultiblock {
    /** The rotation it matched in, or null when it does not stand there. */
    Object validate(Level level, BlockPos center);

    /** Shifts where the multiblock's blocks stand, relative to its center. */
    IMultiblock offset(int x, int y, int z);

    IMultiblock setId(net.minecraft.resources.ResourceLocation id);

    net.minecraft.resources.ResourceLocation getID();
}
