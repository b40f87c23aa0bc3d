// Stand-in for Forge's IFluidHandlerItem: the fluid handler of an item stack; filling may change the container.
package net.minecraftforge.fluids.capability;

import net.minecraft.world.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler {
    /** The container as it is now. */
    ItemStack getContainer();
}
