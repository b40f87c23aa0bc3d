// Stand-in for GTCEu's CustomItemStackHandler: an ItemStackHandler with a filter and a change callback.
package com.gregtechceu.gtceu.api.transfer.item;

import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

public class CustomItemStackHandler extends ItemStackHandler {
    protected Predicate<ItemStack> filter = stack -> true;
    protected Runnable onContentsChanged = () -> {
    };

    public CustomItemStackHandler() {
        super();
    }

    public CustomItemStackHandler(int size) {
        super(size);
    }

    public Predicate<ItemStack> getFilter() {
        return filter;
    }

    public void setFilter(Predicate<ItemStack> filter) {
        this.filter = filter;
    }

    public Runnable getOnContentsChanged() {
        return onContentsChanged;
    }

    public void setOnContentsChanged(Runnable onContentsChanged) {
        this.onContentsChanged = onContentsChanged;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return filter.test(stack);
    }

    @Override
    protected void onContentsChanged(int slot) {
        onContentsChanged.run();
    }
}
