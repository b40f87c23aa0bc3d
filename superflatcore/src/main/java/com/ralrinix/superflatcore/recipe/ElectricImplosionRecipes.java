/*
 * On each recipe load, copies every GregTech implosion recipe into the mod's electric implosion
 * compressor type. Each copy has its explosive item ingredients and any dark ash items removed
 * from inputs and outputs alike. As with the component assembly recipes, populate copies the
 * target type's existing map and drops earlier generated ids from both maps. It then adds one copy
 * per usable source, publishes the map read-only and rebuilds the lookup. Copies keep the source's
 * duration, parallel and overclock settings. A source is skipped when filtering leaves it with no
 * item inputs or no item outputs.
 */
package com.ralrinix.superflatcore.recipe;

import com.gregtechceu.gtceu.api.capability.recipe.ItemRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.recipe.content.Content;
import com.gregtechceu.gtceu.api.recipe.lookup.MapIngredientPool;
import com.gregtechceu.gtceu.api.recipe.lookup.RecipeManagerHandler;
import com.gregtechceu.gtceu.common.data.GTRecipeTypes;
import com.ralrinix.superflatcore.SuperFlatCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

public final class ElectricImplosionRecipes {
    private static final String GENERATED_PREFIX = "electric_implosion_compressor/from_implosion/";

    private ElectricImplosionRecipes() {
    }

    public static void populate(
            Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> byTypeMap,
            Map<ResourceLocation, Recipe<?>> byNameMap) {

        GTRecipeType targetType = SFRecipeTypes.ELECTRIC_IMPLOSION_COMPRESSOR_RECIPES;
        GTRecipeType sourceType = GTRecipeTypes.IMPLOSION_RECIPES;

        // Copied into a mutable, ordered map because the stored one may be the unmodifiable map
        // published by an earlier call; generated ids are then removed from it and from byNameMap
        // so reloads replace rather than duplicate.
        Map<ResourceLocation, Recipe<?>> targetRecipes = new LinkedHashMap<>(byTypeMap.getOrDefault(targetType, Map.of()));
        targetRecipes.keySet().removeIf(ElectricImplosionRecipes::isGenerated);
        byNameMap.keySet().removeIf(ElectricImplosionRecipes::isGenerated);

        // Every GTRecipe of the source type is tried; other recipe classes are skipped.
        for (Recipe<?> recipe : byTypeMap.getOrDefault(sourceType, Map.of()).values()) {
            if (!(recipe instanceof GTRecipe source)) continue;
            ResourceLocation sourceId = source.m_6423_();
            ResourceLocation generatedId = SuperFlatCore.id(
                    GENERATED_PREFIX + sourceId.m_135827_() + "/" + sourceId.m_135815_());
            GTRecipe generated = copyRecipe(source, generatedId, targetType);
            // Null means filtering stripped all item inputs or all item outputs, so no recipe is
            // added for this source.
            if (generated != null) {
                targetRecipes.put(generatedId, generated);
                byNameMap.put(generatedId, generated);
            }
        }

        byTypeMap.put(targetType, Collections.unmodifiableMap(targetRecipes));
        targetType.beginStagingRecipes();
        RecipeManagerHandler.addRecipesToLookup(targetRecipes, targetType);
        targetType.getAdditionHandler().completeStaging();
        MapIngredientPool.clear();
    }

    private static boolean isGenerated(ResourceLocation id) {
        return "superflatcore".equals(id.m_135827_()) && id.m_135815_().startsWith(GENERATED_PREFIX);
    }

    /**
     * Filters all four content maps, then checks item contents. A source whose only item input is
     * TNT ends up with no item input list and returns null.
     */
    private static GTRecipe copyRecipe(GTRecipe source, ResourceLocation id, GTRecipeType targetType) {
        Map<RecipeCapability<?>, List<Content>> inputs = filterContents(source.inputs, true);
        Map<RecipeCapability<?>, List<Content>> outputs = filterContents(source.outputs, false);
        Map<RecipeCapability<?>, List<Content>> tickInputs = filterContents(source.tickInputs, true);
        Map<RecipeCapability<?>, List<Content>> tickOutputs = filterContents(source.tickOutputs, false);

        // getOrDefault is needed because filterContents drops a capability entirely once all its
        // contents are removed.
        if (inputs.getOrDefault(ItemRecipeCapability.CAP, List.of()).isEmpty()
                || outputs.getOrDefault(ItemRecipeCapability.CAP, List.of()).isEmpty()) {
            return null;
        }

        // Chance-logic maps, conditions and ingredient actions go into new containers, and the
        // data tag goes through m_6426_, so the copy shares no map or list object with the source.
        GTRecipe recipe = new GTRecipe(
                targetType,
                id,
                inputs,
                outputs,
                tickInputs,
                tickOutputs,
                new IdentityHashMap<>(source.inputChanceLogics),
                new IdentityHashMap<>(source.outputChanceLogics),
                new IdentityHashMap<>(source.tickInputChanceLogics),
                new IdentityHashMap<>(source.tickOutputChanceLogics),
                new ArrayList<>(source.conditions),
                new ArrayList<>(source.ingredientActions),
                source.data.m_6426_(),
                source.duration,
                targetType.getCategory(),
                source.groupColor);
        // Parallel and overclock fields are not among the constructor arguments, so they are
        // copied afterwards.
        recipe.parallels = source.parallels;
        recipe.subtickParallels = source.subtickParallels;
        recipe.batchParallels = source.batchParallels;
        recipe.ocLevel = source.ocLevel;
        return recipe;
    }

    /**
     * Keeps capability keys by identity, matching the == check below. Only item contents are
     * filtered; all other contents are copied unchanged through content.copy. A capability left
     * with no contents is omitted instead of mapped to an empty list.
     */
    private static Map<RecipeCapability<?>, List<Content>> filterContents(
            Map<RecipeCapability<?>, List<Content>> source,
            boolean inputContent) {

        Map<RecipeCapability<?>, List<Content>> result = new IdentityHashMap<>();
        source.forEach((capability, contents) -> {
            List<Content> retained = new ArrayList<>(contents.size());
            for (Content content : contents) {
                if (capability == ItemRecipeCapability.CAP && shouldRemoveItem(content, inputContent)) {
                    continue;
                }
                retained.add(content.copy(capability));
            }
            if (!retained.isEmpty()) {
                result.put(capability, retained);
            }
        });
        return result;
    }

    /**
     * An ingredient that lists no stacks is kept. It is removed when every listed stack is
     * explosive, or when any listed stack is dark ash. An ingredient offering both TNT and a
     * diamond is kept, while one offering TNT and dynamite is removed.
     */
    private static boolean shouldRemoveItem(Content content, boolean inputContent) {
        Ingredient ingredient = ItemRecipeCapability.CAP.of(content.content);
        ItemStack[] stacks = ingredient.m_43908_();
        if (stacks.length == 0) {
            return false;
        }

        boolean allExplosive = true;
        for (ItemStack stack : stacks) {
            if (!isExplosive(stack)) {
                allExplosive = false;
                break;
            }
        }
        if (allExplosive) {
            return true;
        }

        for (ItemStack stack : stacks) {
            if (isDarkAsh(stack)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Matches any gtceu item whose path contains "dark_ash" anywhere, so every size or form of it
     * counts.
     */
    private static boolean isDarkAsh(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        return id != null && id.m_135827_().equals("gtceu") && id.m_135815_().contains("dark_ash");
    }

    /**
     * Ignores the namespace and matches on substrings of the path alone. Any item whose path
     * contains "tnt", "bomb", "dynamite", "explosive" or either powder-barrel spelling counts,
     * e.g. minecraft:tnt_minecart.
     */
    private static boolean isExplosive(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        if (id == null) {
            return false;
        }

        String path = id.m_135815_();
        return path.equals("tnt")
                || path.contains("powderbarrel")
                || path.contains("powder_barrel")
                || path.contains("dynamite")
                || path.contains("tnt")
                || path.contains("bomb")
                || path.contains("explosive")
                || path.contains("explosives");
    }
}
