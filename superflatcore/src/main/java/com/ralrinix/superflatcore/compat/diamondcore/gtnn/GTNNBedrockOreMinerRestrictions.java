/*
 * Decides whether an item, stack or reflectively accessed weighted-ore entry yields one of two
 * banned gtceu outputs, by comparing registry ids against a fixed set.
 */
package com.ralrinix.superflatcore.compat.diamondcore.gtnn;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class GTNNBedrockOreMinerRestrictions {
    private static final Set<ResourceLocation> BANNED_OUTPUTS = Set.of(
            new ResourceLocation("gtceu", "raw_bauxite"),
            new ResourceLocation("gtceu", "raw_coal")
    );

    private GTNNBedrockOreMinerRestrictions() {
    }

    public static boolean isBanned(Item item) {
        // A null item is never banned. Any other item is banned only if its registry key is in
        // BANNED_OUTPUTS.
        return item != null && BANNED_OUTPUTS.contains(BuiltInRegistries.f_257033_.m_7981_(item));
    }

    public static boolean isBanned(ItemStack stack) {
        // Empty stacks are rejected before their item is checked.
        return !stack.m_41619_() && isBanned(stack.m_41720_());
    }

    public static boolean isBannedWeightedOre(Object weightedOre) {
        // The weighted ore type is only reachable reflectively; its second element is the output stack
        try {
            // getMethod finds only public methods, and weightedOre must not be null because
            // getClass is called on it directly.
            Object second = weightedOre.getClass().getMethod("getSecond").invoke(weightedOre);
            return second instanceof ItemStack output && isBanned(output);
        } catch (ReflectiveOperationException ignored) {
            // A missing method, a failed access or an exception thrown inside getSecond all make
            // the entry count as not banned.
            return false;
        }
    }
}
