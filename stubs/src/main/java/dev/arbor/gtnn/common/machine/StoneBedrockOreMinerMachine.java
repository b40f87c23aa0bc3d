// Stand-in for GTNN's StoneBedrockOreMinerMachine: its filter slot takes the raw ore it should mine.
package dev.arbor.gtnn.common.machine;

import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class StoneBedrockOreMinerMachine {
    private final Predicate<ItemStack> filterValidator;
    private ItemStack filterStack = ItemStack.f_41583_;

    public StoneBedrockOreMinerMachine() {
        this.filterValidator = StoneBedrockOreMinerMachine::_init_$lambda$0;
    }

    /** The filter slot's validator (Kotlin's name for the constructor's lambda): any item. */
    private static boolean _init_$lambda$0(ItemStack item) {
        return !item.m_41619_();
    }

    /** Puts a stack in the filter slot, if the slot takes it. */
    public boolean setFilter(ItemStack stack) {
        if (!filterValidator.test(stack)) return false;
        filterStack = stack.m_41777_();
        return true;
    }

    /** The filter stack as a saved machine loads it: the slot's validator is not asked. */
    public void loadFilter(ItemStack stack) {
        filterStack = stack.m_41777_();
    }

    public Item getFilter() {
        return filterStack.m_41619_() ? null : filterStack.m_41720_();
    }
}
