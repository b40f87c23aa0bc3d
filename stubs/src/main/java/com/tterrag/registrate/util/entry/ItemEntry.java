// Stand-in for Registrate's ItemEntry.
package com.tterrag.registrate.util.entry;

import com.tterrag.registrate.AbstractRegistrate;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public class ItemEntry<T extends Item> extends ItemProviderEntry<T> {
    public ItemEntry(AbstractRegistrate<?> owner, RegistryObject<T> delegate) {
        super(owner, delegate);
    }

    public boolean isIn(net.minecraft.world.item.ItemStack stack) {
        return stack.m_150930_(get());
    }
}
