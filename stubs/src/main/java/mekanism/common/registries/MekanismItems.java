// Stand-in for Mekanism's MekanismItems: the items the pack uses.
package mekanism.common.registries;

import mekanism.common.item.gear.ItemAtomicDisassembler;
import mekanism.common.registration.impl.ItemRegistryObject;
import net.minecraft.world.item.Item;

public final class MekanismItems {
    public static final ItemRegistryObject<ItemAtomicDisassembler> ATOMIC_DISASSEMBLER = ItemRegistryObject.register(
            "atomic_disassembler", new ItemAtomicDisassembler(new Item.Properties().m_41487_(1)));
    public static final ItemRegistryObject<Item> ELECTROLYTIC_CORE = ItemRegistryObject.register("electrolytic_core",
            new Item(new Item.Properties()));

    private MekanismItems() {
    }

    /** Mekanism's registration at the game's start: loading the class registers its items. */
    public static void init() {
    }
}
