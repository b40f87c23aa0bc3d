/*
 * Converts GT tool crafting recipes into tool welding assembler recipes and adds the crafting
 * recipe for the machine itself. A consumer returned by wrap reads each finished recipe's json. If
 * the result is a GT tool and the recipe is either shaped or a base/addition/template upgrade, it
 * builds a machine recipe from it. Every other recipe goes to the wrapped consumer untouched, and
 * converted recipes are not forwarded. Voltage, circuit or polyethylene input, and any solder
 * variants come from the tool's electric tier, its type and its harvest level.
 */
package com.ralrinix.superflatcore.recipe;

import com.google.gson.JsonObject;
import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.data.chemical.material.stack.MaterialEntry;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.gregtechceu.gtceu.api.item.IGTTool;
import com.gregtechceu.gtceu.api.item.tool.GTToolType;
import com.gregtechceu.gtceu.api.item.tool.ToolHelper;
import com.gregtechceu.gtceu.common.data.GTMaterials;
import com.gregtechceu.gtceu.data.recipe.GTCraftingComponents;
import com.gregtechceu.gtceu.data.recipe.builder.GTRecipeBuilder;
import com.gregtechceu.gtceu.data.recipe.misc.MetaTileEntityLoader;
import com.ralrinix.superflatcore.SuperFlatCore;
import com.ralrinix.superflatcore.registry.SFToolMachines;

import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.crafting.CraftingHelper;

public final class ToolAssemblyRecipes {

    public static final String CHARGE_INGREDIENT = "superflatcore:tool_charge_ingredient";
    public static final String UPGRADE_INGREDIENT = "superflatcore:tool_upgrade_ingredient";

    private ToolAssemblyRecipes() {}

    /**
     * An already wrapped consumer is returned as is, so wrapping twice never nests two converters
     * or converts a recipe twice.
     */
    public static Consumer<FinishedRecipe> wrap(Consumer<FinishedRecipe> provider) {
        if (provider instanceof ToolRecipeConsumer) {
            return provider;
        }
        return new ToolRecipeConsumer(provider);
    }

    /**
     * Each letter in the three-row pattern maps to a tiered GT component, except G, which takes
     * double steel plates.
     */
    public static void registerMachineRecipes(Consumer<FinishedRecipe> provider) {
        MetaTileEntityLoader.registerMachineRecipe(provider, SFToolMachines.TOOL_WELDING_ASSEMBLER, "ABC", "DED", "FGF",
                'A', GTCraftingComponents.CONVEYOR,
                'B', GTCraftingComponents.ROBOT_ARM,
                'C', GTCraftingComponents.PUMP,
                'D', GTCraftingComponents.EMITTER,
                'E', GTCraftingComponents.HULL,
                'F', GTCraftingComponents.CABLE,
                'G', new MaterialEntry(TagPrefix.plateDouble, GTMaterials.Steel));
    }

    /**
     * Redirects shaped and smithing recipes that produce GT tools into the tool welding assembler;
     * every other recipe is passed through unchanged.
     */
    private record ToolRecipeConsumer(Consumer<FinishedRecipe> provider) implements Consumer<FinishedRecipe> {

        @Override
        public void accept(FinishedRecipe source) {
            JsonObject json = new JsonObject();
            // This fills the empty object with the recipe's data, and every check below reads that
            // json rather than the recipe object.
            source.m_7917_(json);
            // A recipe whose result is missing or is not a json object passes through unchanged.
            if (!json.has("result") || !json.get("result").isJsonObject()) {
                provider.accept(source);
                return;
            }
            // The true flag keeps the result's NBT, so the output stack matches the recipe's
            // result.
            ItemStack result = CraftingHelper.getItemStack(json.getAsJsonObject("result"), true);
            if (!(result.m_41720_() instanceof IGTTool tool)) {
                provider.accept(source);
                return;
            }
            // Shaped needs both pattern and key, while upgrade needs base, addition and template
            // together; a tool recipe with neither shape is forwarded as is.
            boolean shaped = json.has("pattern") && json.has("key");
            boolean upgrade = json.has("base") && json.has("addition") && json.has("template");
            if (!shaped && !upgrade) {
                provider.accept(source);
                return;
            }

            // Non-electric tools use tier 0. EUt is 80% of that tier's voltage, rounded; for
            // example, ULV's 8 V gives round(6.4) = 6.
            int tier = tool.isElectric() ? tool.getElectricTier() : 0;
            int harvestLevel = tool.getTotalHarvestLevel(result);
            // Both parts of the source id are kept, joined by a slash, under this mod's namespace,
            // so equal paths from different namespaces stay distinct.
            ResourceLocation recipeId = SuperFlatCore.id(source.m_6445_().m_135827_() + "/" + source.m_6445_().m_135815_());
            GTRecipeBuilder builder = SFToolRecipeTypes.TOOL_WELDING_ASSEMBLER_RECIPES.recipeBuilder(recipeId)
                    .outputItems(result)
                    .EUt(Math.round(GTValues.V[tier] * 0.8D))
                    .duration(100);

            if (shaped) {
                addShapedInputs(builder, json);
            } else {
                // Each upgrade part is consumed once after stick replacement, and the raw base
                // json is stored as data under UPGRADE_INGREDIENT.
                builder.inputItems(Ingredient.m_43917_(ToolAssemblyPattern.replaceVanillaStick(json.get("base"))), 1)
                        .inputItems(Ingredient.m_43917_(ToolAssemblyPattern.replaceVanillaStick(json.get("addition"))), 1)
                        .inputItems(Ingredient.m_43917_(ToolAssemblyPattern.replaceVanillaStick(json.get("template"))), 1)
                        .addData(UPGRADE_INGREDIENT, json.get("base").toString());
            }
            if (json.has("chargeIngredient")) {
                builder.addData(CHARGE_INGREDIENT, json.get("chargeIngredient").toString());
            }
            // Manual tools are told apart by a programmed circuit, while electric tools take 288
            // of polyethylene fluid instead.
            if (!tool.isElectric()) {
                builder.circuitMeta(manualCircuit(tool.getToolType()));
            } else {
                builder.inputFluids(GTMaterials.Polyethylene.getFluid(288));
            }

            // At diamond harvest level or above, two copies are saved, one with 576 tin and one
            // with 288 soldering alloy, and the base builder itself is not saved. Below that, only
            // the base builder is saved, with no solder fluid.
            if (harvestLevel >= Tiers.DIAMOND.m_6604_()) {
                builder.copy(recipeId.m_266382_("_tin"))
                        .inputFluids(GTMaterials.Tin.getFluid(576))
                        .save(provider);
                builder.copy(recipeId.m_266382_("_soldering_alloy"))
                        .inputFluids(GTMaterials.SolderingAlloy.getFluid(288))
                        .save(provider);
            } else {
                builder.save(provider);
            }
        }
    }

    /**
     * Each ingredient is added with its counted amount; the predicate given to materialCounts
     * tests whether a pattern symbol is one of GT's tool symbols.
     */
    private static void addShapedInputs(GTRecipeBuilder builder, JsonObject json) {
        ToolAssemblyPattern.materialCounts(json, symbol -> ToolHelper.getToolSymbols().contains((char) symbol))
                .forEach((ingredient, count) -> builder.inputItems(Ingredient.m_43917_(ingredient), count));
    }

    /**
     * The circuit is the 1-based position of the type among non-electric tool types sorted by
     * name, so the first name gets 1. A type not in that list gives indexOf -1, which becomes 0,
     * and a position past 32 is out of range; both cases throw.
     */
    private static int manualCircuit(GTToolType type) {
        List<GTToolType> types = GTToolType.getTypes().values().stream()
                .filter(tool -> tool.electricTier < 0)
                .sorted(Comparator.comparing(tool -> tool.name))
                .toList();
        int circuit = types.indexOf(type) + 1;
        if (circuit < 1 || circuit > 32) {
            throw new IllegalStateException("No tool assembly circuit for " + type.name);
        }
        return circuit;
    }
}
