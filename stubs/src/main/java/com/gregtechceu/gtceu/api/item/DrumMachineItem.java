// Stand-in for GTCEu's DrumMachineItem: a drum's item; it keeps the drum's fluid in its "Fluid" tag.
package com.gregtechceu.gtceu.api.item;

import com.gregtechceu.gtceu.api.block.IMachineBlock;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStack;

public class DrumMachineItem extends MetaMachineItem {
    private final int capacity;

    public DrumMachineItem(IMachineBlock block, Item.Properties properties, int capacity) {
        super(block, properties);
        this.capacity = capacity;
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
        return new FluidHandlerItemStack(stack, capacity);
    }
}
