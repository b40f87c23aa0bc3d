// Stand-in for Forge's ForgeCapabilities: the capabilities Forge defines.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;

public final class ForgeCapabilities {
    public static final Capability<IItemHandler> ITEM_HANDLER = new Capability<>("item_handler");
    public static final Capability<net.minecraftforge.fluids.capability.IFluidHandler> FLUID_HANDLER =
            new Capability<>("fluid_handler");
    public static final Capability<net.minecraftforge.fluids.capability.IFluidHandlerItem> FLUID_HANDLER_ITEM =
            new Capability<>("fluid_handler_item");

    private ForgeCapabilities() {
    }
}
