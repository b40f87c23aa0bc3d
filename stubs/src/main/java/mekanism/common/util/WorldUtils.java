// Stand-in for Mekanism's WorldUtils: block entity look-ups and placing fluids.
package mekanism.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidStack;

public final class WorldUtils {
    private WorldUtils() {
    }

    public static BlockEntity getTileEntity(BlockGetter level, BlockPos pos) {
        return level == null ? null : level.m_7702_(pos);
    }

    public static <T extends BlockEntity> T getTileEntity(Class<T> type, BlockGetter level, BlockPos pos) {
        BlockEntity tile = getTileEntity(level, pos);
        return type.isInstance(tile) ? type.cast(tile) : null;
    }

    /** Places the fluid's source block where air or a replaceable block is. */
    public static boolean tryPlaceContainedLiquid(Player player, Level level, BlockPos pos, FluidStack fluidStack, Direction side) {
        if (fluidStack.isEmpty()) return false;
        BlockState state = level.m_8055_(pos);
        if (!state.m_60795_() && !state.m_247087_()) return false;
        // Water is placed even in ultra-warm dimensions, with no sound, while Mekanism's version
        // evaporates it there as vanilla buckets do.
        return level.m_7731_(pos, fluidStack.getFluid().m_76145_().m_76188_(), 11);
    }
}
