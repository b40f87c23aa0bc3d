// Stand-in for Minecraft's Items: the vanilla items the mod names, registered under their minecraft: ids.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    /** AIR */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /** BLACKSTONE */
    public static final Item f_42755_ = register("blackstone", new Item(new Item.Properties()));
    /** ENDER_PEARL */
    public static final Item f_42584_ = register("ender_pearl", new Item(new Item.Properties().m_41487_(16)));
    /** ECHO_SHARD */
    public static final Item f_220224_ = register("echo_shard", new Item(new Item.Properties()));

    /** ENCHANTED_BOOK */
    public static final Item f_42690_ = register("enchanted_book", new Item(new Item.Properties().m_41487_(1)));
    /** an item the mod shows as a category icon; its vanilla id is not known here */
    public static final Item f_42025_ = register("f_42025_", new Item(new Item.Properties()));

    /** STICK: GTCEu's tool recipes */
    public static final Item f_42398_ = register("stick", new Item(new Item.Properties()));
    /** REDSTONE: the pack's dehydrator recipes */
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties()));
    /** FLINT_AND_STEEL: Industrial Foregoing's nuke igniter */
    public static final Item f_42409_ = register("flint_and_steel", new Item(new Item.Properties().m_41487_(1).m_41503_(64)));

    /** TNT: GT's implosion recipes */
    public static final Item f_41996_ = register("tnt", new Item(new Item.Properties()));
    /** DIAMOND: GT's implosion recipes */
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));

    private Items() {
    }

    private static Item register(String name, Item item) {
        return Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("minecraft", name), item);
    }
}
