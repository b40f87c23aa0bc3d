// Stand-in for GTCEu's TagPrefixItem: the item of one material part.
package com.gregtechceu.gtceu.api.item;

import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;

import net.minecraft.world.item.Item;

public class TagPrefixItem extends Item {
    public final TagPrefix tagPrefix;
    public final Material material;

    public TagPrefixItem(Item.Properties properties, TagPrefix tagPrefix, Material material) {
        super(properties);
        this.tagPrefix = tagPrefix;
        this.material = material;
    }
}
