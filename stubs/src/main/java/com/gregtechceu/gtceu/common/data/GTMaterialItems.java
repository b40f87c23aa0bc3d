// Stand-in for GTCEu's GTMaterialItems: the generated item of every (tag prefix, material) pair the prefix
// generates for, registered as <material namespace>:<prefix id pattern> and bound to the prefix's tag.
package com.gregtechceu.gtceu.common.data;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.PropertyKey;
import com.gregtechceu.gtceu.api.item.GTToolItem;
import com.gregtechceu.gtceu.api.item.TagPrefixItem;
import com.gregtechceu.gtceu.api.item.tool.GTToolType;
import com.tterrag.registrate.util.entry.ItemEntry;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public final class GTMaterialItems {
    public static final Table<TagPrefix, Material, ItemEntry<TagPrefixItem>> MATERIAL_ITEMS = HashBasedTable.create();
    public static final Table<Material, GTToolType, ItemEntry<GTToolItem>> TOOL_ITEMS = HashBasedTable.create();

    private GTMaterialItems() {
    }

    /** Generates the part items of every registered material. */
    public static void generateMaterialItems() {
        MappedRegistry<Item> items = (MappedRegistry<Item>) BuiltInRegistries.f_257033_;
        for (TagPrefix prefix : TagPrefix.values()) {
            for (Material material : GTCEuAPI.materialManager.getRegisteredMaterials()) {
                if (!prefix.doGenerateItem(material)) continue;
                ResourceLocation id = prefix.idFor(material);
                TagPrefixItem item = prefix.itemConstructor()
                        .create(new Item.Properties().m_41487_(prefix.maxStackSize()), prefix, material);
                Registry.m_122965_(items, id, item);
                TagKey<Item> tag = prefix.getItemTag(material);
                if (tag != null) items.bindTag(tag, item);
                MATERIAL_ITEMS.put(prefix, material, new ItemEntry<>(null, RegistryObject.create(id, Registries.f_256913_, id.m_135827_())));
            }
        }
    }

    /** The GT tools of every material with tool stats: <material>_<tool type>, stacking to one. */
    public static void generateTools() {
        for (Material material : GTCEuAPI.materialManager.getRegisteredMaterials()) {
            if (!material.hasProperty(PropertyKey.TOOL)) continue;
            // Every tool type is registered for each material with tool stats, whereas GTCEu
            // registers only the tool types listed in that material's tool property.
            for (GTToolType type : GTToolType.getTypes().values()) {
                ResourceLocation id = new ResourceLocation(material.getModid(), material.getName() + "_" + type.name);
                Registry.m_122965_(BuiltInRegistries.f_257033_, id, new GTToolItem(type, material, new Item.Properties().m_41487_(1)));
                TOOL_ITEMS.put(material, type, new ItemEntry<>(null, RegistryObject.create(id, Registries.f_256913_, id.m_135827_())));
            }
        }
    }
}
