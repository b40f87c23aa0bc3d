// Stand-in for Minecraft's Enchantments: the vanilla enchantments the mod reads.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only fortune is registered, unlike Minecraft's full set.
 */
public final class Enchantments {
    /** BLOCK_FORTUNE */
    public static final Enchantment f_44987_ = register("fortune", new Enchantment());

    private Enchantments() {
    }

    private static Enchantment register(String name, Enchantment enchantment) {
        return Registry.m_122965_(BuiltInRegistries.f_256876_, new ResourceLocation(name), enchantment);
    }
}
