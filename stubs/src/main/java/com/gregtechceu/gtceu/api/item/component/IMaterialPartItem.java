// Stand-in for GTCEu's IMaterialPartItem: an item part of a material with durability (NBT GT.PartStats.Damage).
package com.gregtechceu.gtceu.api.item.component;

import com.gregtechceu.gtceu.api.data.chemical.material.Material;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public interface IMaterialPartItem {
    Material getPartMaterial(ItemStack itemStack);

    int getPartMaxDurability(ItemStack itemStack);

    default int getPartDamage(ItemStack itemStack) {
        CompoundTag stats = itemStack.m_41737_("GT.PartStats");
        return stats == null ? 0 : stats.m_128451_("Damage");
    }

    default void setPartDamage(ItemStack itemStack, int damage) {
        itemStack.m_41698_("GT.PartStats").m_128405_("Damage", damage);
    }

    /** The durability left, 0..1. */
    default float getDurabilityForDisplay(ItemStack itemStack) {
        int maxDurability = getPartMaxDurability(itemStack);
        return (float) (maxDurability - getPartDamage(itemStack)) / maxDurability;
    }
}
