// Stand-in for Forge's FluidUtil: fluid handlers of stacks and picking up fluids from the level.
package net.minecraftforge.fluids;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

public final class FluidUtil {
    private FluidUtil() {
    }

    public static LazyOptional<IFluidHandlerItem> getFluidHandler(ItemStack stack) {
        return stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM, null);
    }

    /** Fills a copy of one container with the fluid source at pos (a bucket's worth), which is picked up. */
    public static FluidActionResult tryPickUpFluid(ItemStack emptyContainer, Player player, Level level, BlockPos pos, Direction side) {
        FluidState state = level.m_6425_(pos);
        if (emptyContainer.m_41619_() || !state.m_76170_()) return FluidActionResult.FAILURE;
        IFluidHandlerItem handler = getFluidHandler(emptyContainer.m_255036_(1)).orElse(null);
        FluidStack source = new FluidStack(state.m_76152_(), 1000);
        if (handler == null || handler.fill(source, IFluidHandler.FluidAction.SIMULATE) != 1000) return FluidActionResult.FAILURE;
        handler.fill(source, IFluidHandler.FluidAction.EXECUTE);
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
        return new FluidActionResult(handler.getContainer());
    }
}
