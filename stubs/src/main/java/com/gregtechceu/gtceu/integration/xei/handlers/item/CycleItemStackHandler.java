// Stand-in for GTCEu's CycleItemStackHandler: recipe-viewer slots that each cycle through a list of stacks.
package com.gregtechceu.gtceu.integration.xei.handlers.item;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public class CycleItemStackHandler implements IItemHandlerModifiable {
    private final List<List<ItemStack>> stacks;

    public CycleItemStackHandler(List<List<ItemStack>> stacks) {
        this.stacks = stacks;
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    /** The first stack of the slot's cycle (the display cycles no further here). */
    @Override
    public ItemStack getStackInSlot(int slot) {
        List<ItemStack> list = stacks.get(slot);
        return list.isEmpty() ? ItemStack.f_41583_ : list.get(0);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        return stack;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        return ItemStack.f_41583_;
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return false;
    }
}
