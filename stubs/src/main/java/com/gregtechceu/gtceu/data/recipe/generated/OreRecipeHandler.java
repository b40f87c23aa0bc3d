// Stand-in for GTCEu's OreRecipeHandler: the processing recipes of ore materials (ores and raw ores crushed in the
// macerator, raw ores hammered to dust).
package com.gregtechceu.gtceu.data.recipe.generated;

import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.data.chemical.ChemicalHelper;
import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.OreProperty;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.PropertyKey;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.gregtechceu.gtceu.common.data.GTRecipeTypes;

import java.util.function.Consumer;

import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.world.item.ItemStack;

public final class OreRecipeHandler {
    private OreRecipeHandler() {
    }

    public static void init(Consumer<FinishedRecipe> provider) {
        for (Material material : GTCEuAPI.materialManager.getRegisteredMaterials()) {
            OreProperty property = material.getProperty(PropertyKey.ORE);
            if (property == null) continue;
            processOre(TagPrefix.ore, material, property, provider);
            processRawOre(TagPrefix.rawOre, material, property, provider);
        }
    }

    /**
     * The property argument is ignored in this stub, so every ore gives exactly two crushed ore
     * and no byproduct; GTCEu reads the ore multiplier and byproducts from the ore property.
     */
    public static void processOre(TagPrefix orePrefix, Material material, OreProperty property, Consumer<FinishedRecipe> provider) {
        ItemStack crushed = ChemicalHelper.get(TagPrefix.crushed, material, 2);
        if (crushed.m_41619_()) return;
        GTRecipeTypes.MACERATOR_RECIPES.recipeBuilder("macerate_" + material.getName() + "_ore")
                .inputItems(orePrefix, material)
                .outputItems(crushed)
                .EUt(2).duration(400)
                .save(provider);
    }

    public static void processRawOre(TagPrefix rawPrefix, Material material, OreProperty property, Consumer<FinishedRecipe> provider) {
        ItemStack crushed = ChemicalHelper.get(TagPrefix.crushed, material, 2);
        if (!crushed.m_41619_()) {
            GTRecipeTypes.MACERATOR_RECIPES.recipeBuilder("macerate_raw_" + material.getName())
                    .inputItems(rawPrefix, material)
                    .outputItems(crushed)
                    .EUt(2).duration(400)
                    .save(provider);
        }
        ItemStack dust = ChemicalHelper.get(TagPrefix.dust, material);
        if (!dust.m_41619_()) {
            GTRecipeTypes.FORGE_HAMMER_RECIPES.recipeBuilder("hammer_raw_" + material.getName())
                    .inputItems(rawPrefix, material)
                    .outputItems(dust)
                    .EUt(16).duration(10)
                    .save(provider);
        }
    }
}
