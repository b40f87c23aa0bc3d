// Stand-in for GTCEu's GTRecipe: a machine recipe keeping its contents, EU, duration, parallels and data.
package com.gregtechceu.gtceu.api.recipe;

import com.gregtechceu.gtceu.api.capability.recipe.EURecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.recipe.category.GTRecipeCategory;
import com.gregtechceu.gtceu.api.recipe.chance.logic.ChanceLogic;
import com.gregtechceu.gtceu.api.recipe.content.Content;
import com.gregtechceu.gtceu.api.recipe.content.ContentModifier;
import com.gregtechceu.gtceu.api.recipe.ingredient.EnergyStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class GTRecipe implements Recipe<Container> {
    public GTRecipeType recipeType;
    public final ResourceLocation id;
    public Map<RecipeCapability<?>, List<Content>> inputs;
    public Map<RecipeCapability<?>, List<Content>> outputs;
    public Map<RecipeCapability<?>, List<Content>> tickInputs;
    public Map<RecipeCapability<?>, List<Content>> tickOutputs;
    public Map<RecipeCapability<?>, ChanceLogic> inputChanceLogics;
    public Map<RecipeCapability<?>, ChanceLogic> outputChanceLogics;
    public Map<RecipeCapability<?>, ChanceLogic> tickInputChanceLogics;
    public Map<RecipeCapability<?>, ChanceLogic> tickOutputChanceLogics;
    public List<RecipeCondition> conditions;
    public List<?> ingredientActions;
    public CompoundTag data;
    public int duration;
    public GTRecipeCategory recipeCategory;
    public int groupColor;
    public int parallels = 1;
    public int subtickParallels = 1;
    public int batchParallels = 1;
    public int ocLevel = 0;

    public GTRecipe(GTRecipeType recipeType, ResourceLocation id,
                    Map<RecipeCapability<?>, List<Content>> inputs, Map<RecipeCapability<?>, List<Content>> outputs,
                    Map<RecipeCapability<?>, List<Content>> tickInputs, Map<RecipeCapability<?>, List<Content>> tickOutputs,
                    Map<RecipeCapability<?>, ChanceLogic> inputChanceLogics,
                    Map<RecipeCapability<?>, ChanceLogic> outputChanceLogics,
                    Map<RecipeCapability<?>, ChanceLogic> tickInputChanceLogics,
                    Map<RecipeCapability<?>, ChanceLogic> tickOutputChanceLogics,
                    List<RecipeCondition> conditions, List<?> ingredientActions, CompoundTag data, int duration,
                    GTRecipeCategory recipeCategory, int groupColor) {
        this.recipeType = recipeType;
        this.id = id;
        this.inputs = inputs;
        this.outputs = outputs;
        this.tickInputs = tickInputs;
        this.tickOutputs = tickOutputs;
        this.inputChanceLogics = inputChanceLogics;
        this.outputChanceLogics = outputChanceLogics;
        this.tickInputChanceLogics = tickInputChanceLogics;
        this.tickOutputChanceLogics = tickOutputChanceLogics;
        this.conditions = conditions;
        this.ingredientActions = ingredientActions;
        this.data = data;
        this.duration = duration;
        this.recipeCategory = recipeCategory;
        this.groupColor = groupColor;
    }

    public GTRecipe copy() {
        return copy(null, false);
    }

    /** A deep copy; with a modifier every content amount (and the duration if asked) is scaled. */
    public GTRecipe copy(ContentModifier modifier, boolean modifyDuration) {
        GTRecipe copy = new GTRecipe(recipeType, id, copyContents(inputs, modifier), copyContents(outputs, modifier),
                copyContents(tickInputs, modifier), copyContents(tickOutputs, modifier),
                new HashMap<>(inputChanceLogics), new HashMap<>(outputChanceLogics),
                new HashMap<>(tickInputChanceLogics), new HashMap<>(tickOutputChanceLogics),
                new ArrayList<>(conditions), new ArrayList<>(ingredientActions), data.m_6426_(),
                modifier != null && modifyDuration ? modifier.apply(duration) : duration, recipeCategory, groupColor);
        copy.parallels = parallels;
        copy.subtickParallels = subtickParallels;
        copy.batchParallels = batchParallels;
        copy.ocLevel = ocLevel;
        return copy;
    }

    public static Map<RecipeCapability<?>, List<Content>> copyContents(Map<RecipeCapability<?>, List<Content>> contents,
                                                                       ContentModifier modifier) {
        Map<RecipeCapability<?>, List<Content>> copy = new HashMap<>();
        contents.forEach((cap, list) -> {
            List<Content> copied = new ArrayList<>(list.size());
            for (Content content : list) copied.add(modifier == null ? content.copy(cap) : content.copy(cap, modifier));
            copy.put(cap, copied);
        });
        return copy;
    }

    public List<Content> getInputContents(RecipeCapability<?> capability) {
        return inputs.getOrDefault(capability, List.of());
    }

    public List<Content> getOutputContents(RecipeCapability<?> capability) {
        return outputs.getOrDefault(capability, List.of());
    }

    /** EU/t consumed, all EU contents summed. */
    public EnergyStack getInputEUt() {
        return sumEU(tickInputs.getOrDefault(EURecipeCapability.CAP, List.of()));
    }

    /** EU/t produced, all EU contents summed. */
    public EnergyStack getOutputEUt() {
        return sumEU(tickOutputs.getOrDefault(EURecipeCapability.CAP, List.of()));
    }

    private static EnergyStack sumEU(List<Content> contents) {
        if (contents.isEmpty()) return EnergyStack.EMPTY;
        if (contents.size() == 1) return EURecipeCapability.CAP.of(contents.get(0).content);
        long total = 0;
        for (Content content : contents) total += EURecipeCapability.CAP.of(content.content).getTotalEU();
        return new EnergyStack(total);
    }

    public int getTotalRuns() {
        return parallels * subtickParallels * batchParallels;
    }

    /** getId */
    public ResourceLocation m_6423_() {
        return id;
    }

    /** getGroup */
    public String m_6076_() {
        return "";
    }

    /** getSerializer */
    public RecipeSerializer<?> m_7707_() {
        return GTRecipeSerializer.SERIALIZER;
    }

    /** getType */
    public RecipeType<?> m_6671_() {
        return recipeType;
    }

    /** isSpecial */
    public boolean m_5598_() {
        return true;
    }

    /** canCraftInDimensions */
    public boolean m_8004_(int width, int height) {
        return true;
    }

    /** matches: machine recipes are matched by their machines, never by a container */
    public boolean m_5818_(Container container, Level level) {
        return false;
    }

    /** assemble */
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return ItemStack.f_41583_;
    }

    /** getResultItem */
    public ItemStack m_8043_(RegistryAccess access) {
        return ItemStack.f_41583_;
    }

    /** getIngredients */
    public NonNullList<Ingredient> m_7527_() {
        return NonNullList.m_122779_();
    }

    @Override
    public String toString() {
        return "GTRecipe{" + id + "}";
    }
}
