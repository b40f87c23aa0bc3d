// Stand-in for GTCEu's ItemHandlerProxyTrait: exposes another item handler as a capability of the machine.
package com.gregtechceu.gtceu.api.machine.trait;

import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.machine.MetaMachine;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public class ItemHandlerProxyTrait extends MachineTrait implements ICapabilityTrait, IItemHandlerModifiable {
    private final IO capabilityIO;
    private IItemHandlerModifiable proxy;

    public ItemHandlerProxyTrait(MetaMachine machine, IO capabilityIO) {
        super(machine);
        this.capabilityIO = capabilityIO;
    }

    public void setProxy(IItemHandlerModifiable proxy) {
        this.proxy = proxy;
    }

    @Override
    public IO getCapabilityIO() {
        return capabilityIO;
    }

    @Override
    public int getSlots() {
        return proxy == null ? 0 : proxy.getSlots();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        // Without a proxy this stub throws NullPointerException, whereas GTCEu's trait returns an
        // empty stack.
        return proxy.getStackInSlot(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        proxy.setStackInSlot(slot, stack);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        return proxy.insertItem(slot, stack, simulate);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        return proxy.extractItem(slot, amount, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        return proxy.getSlotLimit(slot);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return proxy.isItemValid(slot, stack);
    }
}
