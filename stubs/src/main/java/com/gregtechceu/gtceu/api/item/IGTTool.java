// Stand-in for GTCEu's IGTTool: a GT tool item: its type, material, harvest level and electric tier.
package com.gregtechceu.gtceu.api.item;

import com.gregtechceu.gtceu.api.item.tool.GTToolType;

import net.minecraft.world.item.ItemStack;

public interface IGTTool {
    GTToolType getToolType();

    int getElectricTier();

    default boolean isElectric() {
        return getElectricTier() > -1;
    }

    int getTotalHarvestLevel(ItemStack stack);
}
