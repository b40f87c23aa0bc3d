// Stand-in for GTCEu's NBTPredicates: NBT predicates on a dotted key path.
package com.gregtechceu.gtceu.api.recipe.ingredient.nbtpredicate;

import net.minecraft.nbt.CompoundTag;

public final class NBTPredicates {
    private NBTPredicates() {
    }

    /** The string at the dotted path equals the value. */
    public static NBTPredicate eqString(String key, String value) {
        return tag -> {
            String[] path = key.split("\\.");
            CompoundTag current = tag;
            for (int i = 0; i < path.length - 1; i++) {
                if (current == null || !current.m_128425_(path[i], 10)) return false;
                current = current.m_128469_(path[i]);
            }
            return current != null && current.m_128425_(path[path.length - 1], 8)
                    && value.equals(current.m_128461_(path[path.length - 1]));
        };
    }
}
