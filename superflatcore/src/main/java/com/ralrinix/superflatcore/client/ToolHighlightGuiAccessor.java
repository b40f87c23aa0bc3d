/*
 * Hook that a GUI implements so other code can make it display an item stack's name.
 */
package com.ralrinix.superflatcore.client;

import net.minecraft.world.item.ItemStack;

public interface ToolHighlightGuiAccessor {

    void superflatcore$showSelectedItemName(ItemStack stack);
}
