// Stand-in for GTCEu's VanillaRecipeHelper: GT's crafting-table recipes, handed on as shaped recipe JSON (tool
// symbols of the pattern become tool-tag keys).
package com.gregtechceu.gtceu.data.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gregtechceu.gtceu.api.data.chemical.ChemicalHelper;
import com.gregtechceu.gtceu.api.data.chemical.material.stack.MaterialEntry;
import com.gregtechceu.gtceu.api.item.tool.GTToolType;
import com.gregtechceu.gtceu.api.item.tool.ToolHelper;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;

public final class VanillaRecipeHelper {
    private VanillaRecipeHelper() {
    }

    /** Pattern rows first, then pairs of symbol and ingredient (stack, item, tag, material entry, ingredient). */
    public static void addShapedRecipe(Consumer<FinishedRecipe> provider, boolean setMaterialInfoData, ResourceLocation id,
                                       ItemStack result, Object... recipe) {
        // setMaterialInfoData is ignored here; in GTCEu a true value records the result's material
        // content for recycling.
        JsonObject json = new JsonObject();
        JsonArray pattern = new JsonArray();
        JsonObject key = new JsonObject();
        int index = 0;
        for (; index < recipe.length && recipe[index] instanceof String row; index++) {
            pattern.add(row);
            for (char symbol : row.toCharArray()) {
                GTToolType tool = ToolHelper.getToolFromSymbol(symbol);
                if (tool != null) key.add(String.valueOf(symbol), tag(new ResourceLocation("forge", "tools/" + tool.name)));
            }
        }
        for (; index + 1 < recipe.length; index += 2) {
            key.add(String.valueOf((char) (Character) recipe[index]), ingredientJson(recipe[index + 1]));
        }
        json.add("pattern", pattern);
        json.add("key", key);
        json.add("result", resultJson(result));
        provider.accept(new CraftingRecipe(id, "crafting_shaped", json));
    }

    /** A shaped recipe whose result takes the charge of its charge ingredient (an electric tool's battery). */
    public static void addShapedEnergyTransferRecipe(Consumer<FinishedRecipe> provider, ResourceLocation id,
                                                     Object chargeIngredient, ItemStack result, Object... recipe) {
        // Takes no overrideCharge or transferMaxCharge flags, unlike GTCEu's method, and writes
        // none into the JSON.
        addShapedRecipe(finished -> {
            JsonObject json = new JsonObject();
            finished.m_7917_(json);
            json.add("chargeIngredient", ingredientJson(chargeIngredient));
            provider.accept(new CraftingRecipe(id, "gtceu:crafting_shaped_energy_transfer", json));
        }, true, id, result, recipe);
    }

    public static JsonObject resultJson(ItemStack stack) {
        JsonObject result = new JsonObject();
        result.addProperty("item", BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString());
        if (stack.m_41613_() > 1) result.addProperty("count", stack.m_41613_());
        return result;
    }

    private static JsonObject tag(ResourceLocation id) {
        JsonObject json = new JsonObject();
        json.addProperty("tag", id.toString());
        return json;
    }

    public static JsonElement ingredientJson(Object input) {
        if (input instanceof ItemStack stack) return Ingredient.m_43927_(stack).m_43942_();
        if (input instanceof MaterialEntry entry) return tag(ChemicalHelper.getTag(entry.tagPrefix(), entry.material()).f_203868_());
        if (input instanceof TagKey<?> tag) return tag(tag.f_203868_());
        if (input instanceof Ingredient ingredient) return ingredient.m_43942_();
        if (input instanceof ItemLike item) return Ingredient.m_43929_(item).m_43942_();
        if (input instanceof Supplier<?> supplier) return ingredientJson(supplier.get());
        throw new IllegalArgumentException("Not a crafting ingredient: " + input);
    }

    /** A crafting-table recipe as data generation hands it on: its id and JSON. */
    public record CraftingRecipe(ResourceLocation id, String type, JsonObject json) implements FinishedRecipe {
        /** serializeRecipeData */
        @Override
        public void m_7917_(JsonObject out) {
            json.entrySet().forEach(entry -> out.add(entry.getKey(), entry.getValue().deepCopy()));
        }

        /** getId */
        @Override
        public ResourceLocation m_6445_() {
            return id;
        }

        /** getType: the serializer registered as minecraft:<type>, if any */
        @Override
        public RecipeSerializer<?> m_6637_() {
            return BuiltInRegistries.f_256769_.m_7745_(new ResourceLocation(type));
        }
    }
}
