// Stand-in for GTCEu's ChemicalHelper: material parts as stacks, tags and blocks, and the part of an item.
package com.gregtechceu.gtceu.api.data.chemical;

import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.gregtechceu.gtceu.api.item.TagPrefixItem;
import com.gregtechceu.gtceu.common.data.GTMaterialBlocks;
import com.gregtechceu.gtceu.common.data.GTMaterialItems;

import java.util.function.Supplier;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public final class ChemicalHelper {
    private ChemicalHelper() {
    }

    public static ItemStack get(TagPrefix prefix, Material material, int count) {
        Supplier<? extends Item> item = GTMaterialItems.MATERIAL_ITEMS.get(prefix, material);
        if (item != null) return new ItemStack(item.get(), count);
        var block = GTMaterialBlocks.MATERIAL_BLOCKS.get(prefix, material);
        return block == null ? ItemStack.f_41583_ : new ItemStack(block.get(), count);
    }

    public static ItemStack get(TagPrefix prefix, Material material) {
        return get(prefix, material, 1);
    }

    public static TagKey<Item> getTag(TagPrefix prefix, Material material) {
        return prefix.getItemTag(material);
    }

    /**
     * Only TagPrefixItem instances give a prefix in this stub; GTCEu looks the item up in its
     * material entries, so material blocks and other registered items also give one.
     */
    public static TagPrefix getPrefix(Item item) {
        return item instanceof TagPrefixItem part ? part.tagPrefix : null;
    }

    public static Block getBlock(TagPrefix prefix, Material material) {
        Supplier<? extends Block> block = GTMaterialBlocks.MATERIAL_BLOCKS.get(prefix, material);
        return block == null ? null : block.get();
    }
}
