/*
 * Hooks RecipeManager at two points. Before a recipe is parsed from JSON, GmcSmelteryRecipes may
 * block it or adjust the JSON. After apply or replaceRecipes, finalizeRecipes builds new copies of
 * both recipe maps. The copies are filtered, then three generators add recipes and
 * TinkersFuelCache is refreshed. Next, every GregTech recipe type's lookup is restaged, and only
 * then are the new maps installed. The same rebuild is public through PackRecipeManagerAccess.
 */
package com.ralrinix.superflatcore.mixin;

import com.google.gson.JsonObject;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.recipe.lookup.MapIngredientPool;
import com.gregtechceu.gtceu.api.recipe.lookup.RecipeManagerHandler;
import com.ralrinix.superflatcore.recipe.ComponentAssemblyRecipes;
import com.ralrinix.superflatcore.recipe.ElectricImplosionRecipes;
import com.ralrinix.superflatcore.recipe.GmcSmelteryRecipes;
import com.ralrinix.superflatcore.recipe.PackRecipeManagerAccess;
import com.ralrinix.superflatcore.recipe.PackRecipeRestrictions;
import com.ralrinix.superflatcore.recipe.TinkersFuelCache;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import slimeknights.tconstruct.library.recipe.modifiers.adding.IDisplayModifierRecipe;
import slimeknights.tconstruct.library.recipe.tinkerstation.building.ToolBuildingRecipe;

/**
 * Filters the pack's removed recipes out of the recipe manager whenever its recipes are
 * loaded or replaced, adds the pack's generated recipes and rebuilds the GregTech lookups.
 */
@Mixin(RecipeManager.class)
public abstract class PackRecipeManagerMixin implements PackRecipeManagerAccess {

    /**
     * Recipes grouped by type, then by id; the rebuild replaces this map as a whole.
     */
    @Shadow
    private Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> f_44007_;

    /**
     * All recipes by id; kept in step with the grouped map because each dropped id is removed from
     * its copy.
     */
    @Shadow
    private Map<ResourceLocation, Recipe<?>> f_199900_;

    @Inject(
            method = "fromJson(Lnet/minecraft/resources/ResourceLocation;Lcom/google/gson/JsonObject;Lnet/minecraftforge/common/crafting/conditions/ICondition$IContext;)Lnet/minecraft/world/item/crafting/Recipe;",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private static void superflatcore$normalizeGmcMeltingTemperature(ResourceLocation recipeId, JsonObject json,
                                                                    ICondition.IContext context,
                                                                    CallbackInfoReturnable<Recipe<?>> cir) {
        // A blocked melting recipe returns null before the original parser runs.
        if (GmcSmelteryRecipes.isBlockedMelting(json)) {
            cir.setReturnValue(null);
            return;
        }
        // The return value is not used, so any change has to be made on json itself, before the
        // original parser reads it.
        GmcSmelteryRecipes.adjustTemperature(json);
    }

    @Inject(method = {"apply", "replaceRecipes"}, at = @At("TAIL"))
    private void superflatcore$removePackRecipes(CallbackInfo ci) {
        superflatcore$finalizeRecipes();
    }

    @Override
    public void superflatcore$finalizeRecipes() {
        Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> keptTypes = new LinkedHashMap<>();
        // keptByName starts as a full copy and only loses entries, so an id found in no type group
        // stays in it.
        Map<ResourceLocation, Recipe<?>> keptByName = new LinkedHashMap<>(this.f_199900_);

        this.f_44007_.forEach((type, entries) -> {
            // A type missing from the registry gets a null id and is never removed as a whole, but
            // its entries are still checked one by one.
            ResourceLocation typeId = BuiltInRegistries.f_256990_.m_7981_(type);
            boolean removeType = typeId != null
                    && PackRecipeRestrictions.removesRecipeType(typeId.m_135827_(), typeId.m_135815_());

            Map<ResourceLocation, Recipe<?>> kept = new LinkedHashMap<>();
            entries.forEach((id, recipe) -> {
                // One true condition drops the recipe. For example, every recipe of a removed type
                // is dropped, and any ToolBuildingRecipe is dropped whatever its type.
                if (removeType
                        || PackRecipeRestrictions.removesManualEnergyHatchRecipe(type, id, recipe)
                        || PackRecipeRestrictions.removesGTNNHeavyAlloyPlateRecipe(id)
                        || recipe instanceof IDisplayModifierRecipe
                        || recipe instanceof ToolBuildingRecipe) {
                    keptByName.remove(id);
                } else {
                    kept.put(id, recipe);
                }
            });

            // Each type stays in the map even when all of its recipes were dropped; it then holds
            // an empty map, which later code cannot put into.
            keptTypes.put(type, Collections.unmodifiableMap(kept));
        });

        // The generators run after filtering, so their recipes skip the removal checks; the fuel
        // cache and GregTech lookups that follow also see the generated recipes.
        ComponentAssemblyRecipes.populate(keptTypes, keptByName);
        ElectricImplosionRecipes.populate(keptTypes, keptByName);
        GmcSmelteryRecipes.populate(keptTypes, keptByName);
        TinkersFuelCache.refresh(keptTypes);
        superflatcore$rebuildGregTechLookups(keptTypes);
        // The fields are replaced last, so every step above works on the new maps, not the live
        // ones.
        this.f_44007_ = Collections.unmodifiableMap(keptTypes);
        this.f_199900_ = Collections.unmodifiableMap(keptByName);
    }

    /**
     * Each GregTech type gets staging opened, then its proxy recipes and its own recipes from the
     * kept maps, then completeStaging; a type with no kept entries adds nothing but still
     * completes staging.
     */
    private static void superflatcore$rebuildGregTechLookups(Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> keptTypes) {
        for (RecipeType<?> recipeType : ForgeRegistries.RECIPE_TYPES) {
            if (recipeType instanceof GTRecipeType gtRecipeType) {
                gtRecipeType.beginStagingRecipes();
                gtRecipeType.getProxyRecipes().forEach((proxyType, proxyRecipes) -> {
                    Map<ResourceLocation, Recipe<?>> proxyEntries = keptTypes.get(proxyType);
                    if (proxyEntries != null) {
                        RecipeManagerHandler.addProxyRecipesToLookup(proxyEntries, gtRecipeType, proxyType, proxyRecipes);
                    }
                });
                Map<ResourceLocation, Recipe<?>> entries = keptTypes.get(gtRecipeType);
                if (entries != null) {
                    RecipeManagerHandler.addRecipesToLookup(entries, gtRecipeType);
                }
                gtRecipeType.getAdditionHandler().completeStaging();
            }
        }
        MapIngredientPool.clear();
    }
}
