// Stand-in for Mekanism's Coord4D: a block position in a dimension.
package mekanism.api;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record Coord4D(BlockPos pos, ResourceKey<Level> dimension) {
    public Coord4D(BlockPos pos, Level level) {
        this(pos.m_7949_(), level.m_46472_());
    }
}
