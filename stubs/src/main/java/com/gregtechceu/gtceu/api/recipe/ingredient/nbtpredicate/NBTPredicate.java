// Stand-in for GTCEu's NBTPredicate: a test of an item's NBT.
package com.gregtechceu.gtceu.api.recipe.ingredient.nbtpredicate;

import net.minecraft.nbt.CompoundTag;

@FunctionalInterface
public interface NBTPredicate {
    boolean test(CompoundTag tag);
}
