/*
 * On each recipe load, fills the component assembly line recipe type with copies of every GregTech
 * assembler recipe whose item outputs include a recognised component. populate edits the recipe
 * manager's by-type and by-name maps in place. It first strips entries generated by an earlier
 * run, so repeated reloads replace copies rather than pile them up, then adds fresh copies and
 * rebuilds that type's lookup from the final map. getRequiredComponentTier is the filter and is
 * public so other code can read the same tier.
 */
package com.ralrinix.superflatcore.recipe;

import com.gregtechceu.gtceu.api.capability.recipe.ItemRecipeCapability;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.recipe.content.Content;
import com.gregtechceu.gtceu.api.recipe.lookup.MapIngredientPool;
import com.gregtechceu.gtceu.api.recipe.lookup.RecipeManagerHandler;
import com.gregtechceu.gtceu.common.data.GTRecipeTypes;
import com.ralrinix.superflatcore.SuperFlatCore;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

public final class ComponentAssemblyRecipes {
    private static final String GENERATED_PREFIX = "component_assembly_line/from_assembler/";

    private ComponentAssemblyRecipes() {
    }

    public static void populate(
            Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> byTypeMap,
            Map<ResourceLocation, Recipe<?>> byNameMap) {

        GTRecipeType assemblerType = GTRecipeTypes.ASSEMBLER_RECIPES;
        GTRecipeType assemblyLineType = SFComponentRecipeTypes.COMPONENT_ASSEMBLY_LINE_RECIPES;

        // Copied into a mutable, order-keeping map because the map already stored for this type
        // may be unmodifiable; the put below stores an unmodifiable wrapper, so a second call
        // always meets one.
        Map<ResourceLocation, Recipe<?>> existingAssemblyRecipes =
                new LinkedHashMap<>(byTypeMap.getOrDefault(assemblyLineType, Map.of()));

        // Replace only SuperFlatCore's derived recipes, keeping all others.
        existingAssemblyRecipes.keySet().removeIf(ComponentAssemblyRecipes::isGenerated);
        byNameMap.keySet().removeIf(ComponentAssemblyRecipes::isGenerated);

        // Skips entries that are not GTRecipe and recipes whose outputs hold no component (tier
        // -1).
        for (Recipe<?> recipe : byTypeMap.getOrDefault(assemblerType, Map.of()).values()) {
            if (!(recipe instanceof GTRecipe gtRecipe)) continue;
            if (getRequiredComponentTier(gtRecipe) < 0) continue;

            ResourceLocation sourceId = gtRecipe.m_6423_();
            // The new path is the prefix plus the source namespace and path, so
            // gtceu:lv_electric_motor gives
            // "component_assembly_line/from_assembler/gtceu/lv_electric_motor"; distinct sources
            // therefore never collide.
            ResourceLocation generatedId = SuperFlatCore.id(
                    GENERATED_PREFIX + sourceId.m_135827_() + "/" + sourceId.m_135815_());
            GTRecipe generatedRecipe = copyRecipe(gtRecipe, generatedId);

            existingAssemblyRecipes.put(generatedId, generatedRecipe);
            byNameMap.put(generatedId, generatedRecipe);
        }

        // Published read-only; the next call starts from a copy of this map.
        byTypeMap.put(assemblyLineType, Collections.unmodifiableMap(existingAssemblyRecipes));

        // Staging must be begun, filled from the same map that was just published, and completed
        // in this order, so the lookup holds exactly the published recipes.
        assemblyLineType.beginStagingRecipes();
        RecipeManagerHandler.addRecipesToLookup(existingAssemblyRecipes, assemblyLineType);
        assemblyLineType.getAdditionHandler().completeStaging();
        MapIngredientPool.clear();
    }

    private static boolean isGenerated(ResourceLocation id) {
        return "superflatcore".equals(id.m_135827_())
                && id.m_135815_().startsWith(GENERATED_PREFIX);
    }

    /**
     * Returns the highest tier among all stacks of all item outputs, skipping empty stacks. A
     * recipe producing an LV and an HV motor gives 3; no item outputs or no components gives -1.
     */
    public static int getRequiredComponentTier(GTRecipe recipe) {
        int tier = -1;
        for (Content output : recipe.getOutputContents(ItemRecipeCapability.CAP)) {
            Ingredient ingredient = ItemRecipeCapability.CAP.of(output.content);
            for (ItemStack stack : ingredient.m_43908_()) {
                if (stack.m_41619_()) continue;
                ResourceLocation itemId = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
                tier = Math.max(tier, ComponentAssemblyRecipeRules.getComponentTier(
                        itemId.m_135827_(), itemId.m_135815_()));
            }
        }
        return tier;
    }

    /**
     * Rebuilds the copied recipe under the target type, its category and the new id. The data tag
     * is passed through m_6426_, and the duration goes through scaleDuration, so a zero-tick
     * source becomes 1 tick.
     */
    private static GTRecipe copyRecipe(GTRecipe source, ResourceLocation id) {
        GTRecipe copy = source.copy();
        GTRecipeType target = SFComponentRecipeTypes.COMPONENT_ASSEMBLY_LINE_RECIPES;
        return new GTRecipe(
                target,
                id,
                copy.inputs,
                copy.outputs,
                copy.tickInputs,
                copy.tickOutputs,
                copy.inputChanceLogics,
                copy.outputChanceLogics,
                copy.tickInputChanceLogics,
                copy.tickOutputChanceLogics,
                copy.conditions,
                copy.ingredientActions,
                copy.data.m_6426_(),
                ComponentAssemblyRecipeRules.scaleDuration(source.duration),
                target.getCategory(),
                copy.groupColor);
    }
}
