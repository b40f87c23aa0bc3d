// Stand-in for GTCEu's GTMaterialBlocks: the generated block of every block prefix (frames, storage blocks) and
// material it generates for, registered as <material namespace>:<prefix id pattern> with its block item.
package com.gregtechceu.gtceu.common.data;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.tterrag.registrate.util.entry.BlockEntry;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.RegistryObject;

public final class GTMaterialBlocks {
    public static final Table<TagPrefix, Material, BlockEntry<Block>> MATERIAL_BLOCKS = HashBasedTable.create();

    private GTMaterialBlocks() {
    }

    public static void generateMaterialBlocks() {
        // Only frames and storage blocks are generated here, each as a plain block with default
        // properties, whereas GTCEu builds its own material block classes for each prefix that
        // generates blocks.
        for (TagPrefix prefix : List.of(TagPrefix.frameGt, TagPrefix.block)) {
            for (Material material : GTCEuAPI.materialManager.getRegisteredMaterials()) {
                if (!prefix.generatesFor(material)) continue;
                ResourceLocation id = prefix.idFor(material);
                Block block = Registry.m_122965_(BuiltInRegistries.f_256975_, id, new Block(BlockBehaviour.Properties.m_284310_()));
                Registry.m_122965_(BuiltInRegistries.f_257033_, id, new BlockItem(block, new Item.Properties()));
                MATERIAL_BLOCKS.put(prefix, material, new BlockEntry<>(null, RegistryObject.create(id, Registries.f_256747_, id.m_135827_())));
            }
        }
    }
}
