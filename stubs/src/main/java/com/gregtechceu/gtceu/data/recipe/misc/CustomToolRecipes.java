// Stand-in for GTCEu's CustomToolRecipes: the recipes of GT's special tools (the stand-in makes the LV drill of
// every tool material, charged from an LV battery).
package com.gregtechceu.gtceu.data.recipe.misc;

import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.chemical.material.stack.MaterialEntry;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.gregtechceu.gtceu.api.item.tool.GTToolType;
import com.gregtechceu.gtceu.common.data.GTItems;
import com.gregtechceu.gtceu.common.data.GTMaterialItems;
import com.gregtechceu.gtceu.data.recipe.VanillaRecipeHelper;

import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public final class CustomToolRecipes {
    private CustomToolRecipes() {
    }

    public static void init(Consumer<FinishedRecipe> provider) {
        TagKey<?> lvBattery = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("gtceu", "batteries/lv"));
        for (Material material : GTCEuAPI.materialManager.getRegisteredMaterials()) {
            if (!GTMaterialItems.TOOL_ITEMS.contains(material, GTToolType.DRILL_LV)) continue;
            VanillaRecipeHelper.addShapedEnergyTransferRecipe(provider,
                    new ResourceLocation(material.getModid(), "lv_drill_" + material.getName()), lvBattery,
                    GTMaterialItems.TOOL_ITEMS.get(material, GTToolType.DRILL_LV).asStack(),
                    "wPd", " M ", " B ",
                    'P', new MaterialEntry(TagPrefix.plate, material),
                    'M', GTItems.ELECTRIC_MOTOR[1].asStack(),
                    'B', lvBattery);
        }
    }
}
