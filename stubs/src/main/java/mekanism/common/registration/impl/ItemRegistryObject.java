// Stand-in for Mekanism's ItemRegistryObject: an item Mekanism registered under mekanism:<name>.
package mekanism.common.registration.impl;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemRegistryObject<ITEM extends Item> {
    private final ITEM item;

    public ItemRegistryObject(ITEM item) {
        this.item = item;
    }

    public static <ITEM extends Item> ItemRegistryObject<ITEM> register(String name, ITEM item) {
        // Registered at once, not through a Forge deferred register as in Mekanism.
        return new ItemRegistryObject<>(Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("mekanism", name), item));
    }

    public ITEM get() {
        return item;
    }

    public ItemStack getItemStack() {
        return new ItemStack(item);
    }
}
