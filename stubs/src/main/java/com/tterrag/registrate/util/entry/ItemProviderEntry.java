// Stand-in for Registrate's ItemProviderEntry: an entry that has an item.
package com.tterrag.registrate.util.entry;

import com.tterrag.registrate.AbstractRegistrate;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.RegistryObject;

public class ItemProviderEntry<T extends ItemLike> extends RegistryEntry<T> implements ItemLike {
    public ItemProviderEntry(AbstractRegistrate<?> owner, RegistryObject<T> delegate) {
        super(owner, delegate);
    }

    /** asItem */
    @Override
    public Item m_5456_() {
        return get().m_5456_();
    }

    public ItemStack asStack() {
        return new ItemStack(get());
    }
}
