// Stand-in for Titanium's AugmentWrapper: an augment item carries its properties (Speed, Efficiency, Range, ...)
// in the stack's "TitaniumAugment" tag.
package com.hrznstudio.titanium.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class AugmentWrapper {
    public static final String AUGMENT_NBT = "TitaniumAugment";

    private AugmentWrapper() {
    }

    public static boolean isAugment(ItemStack stack) {
        return stack.m_41783_() != null && stack.m_41783_().m_128425_(AUGMENT_NBT, 10);
    }

    /** The augment's properties; empty when the stack is no augment. */
    public static CompoundTag getAugment(ItemStack stack) {
        return isAugment(stack) ? stack.m_41783_().m_128469_(AUGMENT_NBT) : new CompoundTag();
    }
}
