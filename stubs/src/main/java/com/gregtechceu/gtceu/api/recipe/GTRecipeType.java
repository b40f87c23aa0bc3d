// Stand-in for GTCEu's GTRecipeType: a recipe type with its IO limits, UI settings, proxy types and recipe lookup.
package com.gregtechceu.gtceu.api.recipe;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.capability.recipe.EURecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.FluidRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.ItemRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.recipe.category.GTRecipeCategory;
import com.gregtechceu.gtceu.api.recipe.lookup.GTRecipeLookup;
import com.gregtechceu.gtceu.api.sound.SoundEntry;
import com.gregtechceu.gtceu.data.recipe.builder.GTRecipeBuilder;
import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;
import com.lowdragmc.lowdraglib.gui.texture.ProgressTexture;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * The progress bar, slot overlays, sound, tooltip count, data infos and UI builder are only stored
 * here and never read back. GTCEu's recipe type uses them to draw its recipe UI and to play the
 * working sound.
 */
public class GTRecipeType implements RecipeType<GTRecipe> {
    public final ResourceLocation registryName;
    public final String group;
    public final Map<RecipeCapability<?>, Integer> maxInputs = new HashMap<>();
    public final Map<RecipeCapability<?>, Integer> maxOutputs = new HashMap<>();
    private final Map<RecipeType<?>, List<GTRecipe>> proxyRecipes = new LinkedHashMap<>();
    private final List<Function<CompoundTag, String>> dataInfos = new ArrayList<>();
    private final Map<String, IGuiTexture> slotOverlays = new HashMap<>();
    private final GTRecipeCategory category;
    private final GTRecipeLookup lookup = new GTRecipeLookup();
    private IGuiTexture progressBarTexture;
    private ProgressTexture.FillDirection progressBarDirection;
    private SoundEntry sound;
    private int maxTooltips = 3;
    private BiConsumer<GTRecipe, WidgetGroup> uiBuilder;

    public GTRecipeType(ResourceLocation registryName, String group, RecipeType<?>... proxyRecipes) {
        this.registryName = registryName;
        this.group = group;
        this.category = new GTRecipeCategory(registryName, this);
        for (RecipeType<?> proxy : proxyRecipes) this.proxyRecipes.put(proxy, new ArrayList<>());
    }

    public GTRecipeType setMaxIOSize(int maxInputs, int maxOutputs, int maxFluidInputs, int maxFluidOutputs) {
        this.maxInputs.put(ItemRecipeCapability.CAP, maxInputs);
        this.maxOutputs.put(ItemRecipeCapability.CAP, maxOutputs);
        this.maxInputs.put(FluidRecipeCapability.CAP, maxFluidInputs);
        this.maxOutputs.put(FluidRecipeCapability.CAP, maxFluidOutputs);
        return this;
    }

    public GTRecipeType setEUIO(IO io) {
        if (io.support(IO.IN)) maxInputs.put(EURecipeCapability.CAP, 1);
        if (io.support(IO.OUT)) maxOutputs.put(EURecipeCapability.CAP, 1);
        return this;
    }

    public int getMaxInputs(RecipeCapability<?> capability) {
        return maxInputs.getOrDefault(capability, 0);
    }

    public int getMaxOutputs(RecipeCapability<?> capability) {
        return maxOutputs.getOrDefault(capability, 0);
    }

    public GTRecipeType setProgressBar(IGuiTexture texture, ProgressTexture.FillDirection direction) {
        this.progressBarTexture = texture;
        this.progressBarDirection = direction;
        return this;
    }

    public GTRecipeType setSlotOverlay(boolean isOutput, boolean isFluid, IGuiTexture texture) {
        return setSlotOverlay(isOutput, isFluid, false, texture).setSlotOverlay(isOutput, isFluid, true, texture);
    }

    public GTRecipeType setSlotOverlay(boolean isOutput, boolean isFluid, boolean isLast, IGuiTexture texture) {
        slotOverlays.put(isOutput + "/" + isFluid + "/" + isLast, texture);
        return this;
    }

    public GTRecipeType setSound(SoundEntry sound) {
        this.sound = sound;
        return this;
    }

    public GTRecipeType setMaxTooltips(int maxTooltips) {
        this.maxTooltips = maxTooltips;
        return this;
    }

    public GTRecipeType addDataInfo(Function<CompoundTag, String> dataInfo) {
        dataInfos.add(dataInfo);
        return this;
    }

    public GTRecipeType setUiBuilder(BiConsumer<GTRecipe, WidgetGroup> uiBuilder) {
        this.uiBuilder = uiBuilder;
        return this;
    }

    public GTRecipeCategory getCategory() {
        return category;
    }

    public GTRecipeBuilder recipeBuilder(ResourceLocation id) {
        return new GTRecipeBuilder(id, this);
    }

    public GTRecipeBuilder recipeBuilder(String id) {
        return recipeBuilder(GTCEu.id(id));
    }

    /** The recipes of the proxied (non-GT) recipe types, converted; filled when the lookups are built. */
    public Map<RecipeType<?>, List<GTRecipe>> getProxyRecipes() {
        return proxyRecipes;
    }

    /** Converts a recipe of a proxied type: its ingredients become item inputs, its result the item output. */
    public GTRecipe toGTrecipe(ResourceLocation id, Recipe<?> recipe) {
        GTRecipeBuilder builder = recipeBuilder(id);
        for (Ingredient ingredient : recipe.m_7527_()) builder.inputItems(ingredient, 1);
        ItemStack result = recipe.m_8043_(RegistryAccess.m_206165_(BuiltInRegistries.f_257047_));
        if (!result.m_41619_()) builder.outputItems(result);
        return builder.buildRawRecipe();
    }

    public GTRecipeLookup getLookup() {
        return lookup;
    }

    public GTRecipeLookup.AdditionHandler getAdditionHandler() {
        return lookup.getAdditionHandler();
    }

    public void beginStagingRecipes() {
        lookup.getAdditionHandler().beginStaging();
    }

    @Override
    public String toString() {
        return registryName.toString();
    }
}
