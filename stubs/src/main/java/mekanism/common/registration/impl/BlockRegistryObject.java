// Stand-in for Mekanism's BlockRegistryObject: a block and its item, registered under mekanism:<name>.
package mekanism.common.registration.impl;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

public class BlockRegistryObject<BLOCK extends Block, ITEM extends BlockItem> {
    private final BLOCK block;
    private final ITEM item;

    private BlockRegistryObject(BLOCK block, ITEM item) {
        this.block = block;
        this.item = item;
    }

    public static <BLOCK extends Block, ITEM extends BlockItem> BlockRegistryObject<BLOCK, ITEM> register(String name,
            BLOCK block, Function<BLOCK, ITEM> item) {
        ResourceLocation id = new ResourceLocation("mekanism", name);
        // Registers straight into the built-in registries when called, while Mekanism's objects
        // come from Forge deferred registers.
        Registry.m_122965_(BuiltInRegistries.f_256975_, id, block);
        return new BlockRegistryObject<>(block, Registry.m_122965_(BuiltInRegistries.f_257033_, id, item.apply(block)));
    }

    public BLOCK getBlock() {
        return block;
    }

    public ITEM getItem() {
        return item;
    }
}
