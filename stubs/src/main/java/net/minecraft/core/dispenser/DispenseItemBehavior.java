// Stand-in for Minecraft's DispenseItemBehavior: what a dispenser does with a stack; returns what stays in the slot.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockSource;
import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface DispenseItemBehavior {
    /** NOOP */
    DispenseItemBehavior f_123393_ = (source, stack) -> stack;

    /** dispense */
    ItemStack m_6115_(BlockSource source, ItemStack stack);
}
