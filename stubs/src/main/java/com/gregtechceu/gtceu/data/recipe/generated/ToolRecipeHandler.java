// Stand-in for GTCEu's ToolRecipeHandler: the crafting recipes of GT tools of every tool material (the stand-in
// makes the pickaxe's: plate, two ingots and two sticks, with a file and a hammer).
package com.gregtechceu.gtceu.data.recipe.generated;

import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.PropertyKey;
import com.gregtechceu.gtceu.api.data.chemical.material.stack.MaterialEntry;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.gregtechceu.gtceu.api.item.tool.GTToolType;
import com.gregtechceu.gtceu.common.data.GTMaterialItems;
import com.gregtechceu.gtceu.data.recipe.VanillaRecipeHelper;

import java.util.function.Consumer;

import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class ToolRecipeHandler {
    private ToolRecipeHandler() {
    }

    public static void run(Consumer<FinishedRecipe> provider, Material material) {
        if (!material.hasProperty(PropertyKey.TOOL)) return;
        addToolRecipe(provider, material, GTToolType.PICKAXE, true, "PII", "fSh", " S ",
                'P', new MaterialEntry(TagPrefix.plate, material),
                'I', new MaterialEntry(TagPrefix.ingot, material),
                'S', new ItemStack(Items.f_42398_));
    }

    public static void init(Consumer<FinishedRecipe> provider) {
        for (Material material : GTCEuAPI.materialManager.getRegisteredMaterials()) run(provider, material);
    }

    public static void addToolRecipe(Consumer<FinishedRecipe> provider, Material material, GTToolType tool,
                                     boolean mirrored, Object... recipe) {
        if (!GTMaterialItems.TOOL_ITEMS.contains(material, tool)) return;
        ItemStack result = GTMaterialItems.TOOL_ITEMS.get(material, tool).asStack();
        // Ignores mirrored, unlike GTCEu, which makes a mirrored shaped recipe when it is true.
        VanillaRecipeHelper.addShapedRecipe(provider, true,
                new ResourceLocation(material.getModid(), "tool_" + tool.name + "_" + material.getName()), result, recipe);
    }

    public static void addDyeableToolRecipe(Consumer<FinishedRecipe> provider, Material material, GTToolType tool,
                                            boolean mirrored, Object... recipe) {
        addToolRecipe(provider, material, tool, mirrored, recipe);
    }

    /** The smithing upgrade of a tool: base tool, addition and template to the tool of the material. */
    public static void addNetheriteToolRecipe(Consumer<FinishedRecipe> provider, GTToolType tool, Material base,
                                              Material material, Object addition, Object template) {
        if (!GTMaterialItems.TOOL_ITEMS.contains(material, tool) || !GTMaterialItems.TOOL_ITEMS.contains(base, tool)) return;
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.add("base", VanillaRecipeHelper.ingredientJson(GTMaterialItems.TOOL_ITEMS.get(base, tool).asStack()));
        json.add("addition", VanillaRecipeHelper.ingredientJson(addition));
        json.add("template", VanillaRecipeHelper.ingredientJson(template));
        json.add("result", VanillaRecipeHelper.resultJson(GTMaterialItems.TOOL_ITEMS.get(material, tool).asStack()));
        provider.accept(new VanillaRecipeHelper.CraftingRecipe(
                new ResourceLocation(material.getModid(), "tool_" + tool.name + "_" + material.getName() + "_smithing"),
                "smithing_transform", json));
    }
}
