// Stand-in for GTCEu's GTRecipeBuilder: keeps what it is given and builds a GTRecipe of its type, saved under
// <namespace>:<type path>/<id path> as GTCEu names its recipes.
package com.gregtechceu.gtceu.data.recipe.builder;

import com.google.gson.JsonObject;
import com.gregtechceu.gtceu.api.capability.recipe.EURecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.FluidRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.ItemRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.data.chemical.ChemicalHelper;
import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.chemical.material.stack.MaterialEntry;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.multiblock.CleanroomType;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.GTRecipeSerializer;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.recipe.RecipeCondition;
import com.gregtechceu.gtceu.api.recipe.content.Content;
import com.gregtechceu.gtceu.api.recipe.ingredient.EnergyStack;
import com.gregtechceu.gtceu.api.recipe.ingredient.FluidIngredient;
import com.gregtechceu.gtceu.api.recipe.ingredient.IntCircuitIngredient;
import com.gregtechceu.gtceu.api.recipe.ingredient.NBTPredicateIngredient;
import com.gregtechceu.gtceu.api.recipe.ingredient.SizedIngredient;
import com.gregtechceu.gtceu.api.recipe.ingredient.nbtpredicate.NBTPredicate;
import com.gregtechceu.gtceu.common.recipe.condition.CleanroomCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.fluids.FluidStack;

public class GTRecipeBuilder {
    public ResourceLocation id;
    public final GTRecipeType recipeType;
    public final Map<RecipeCapability<?>, List<Content>> input = new HashMap<>();
    public final Map<RecipeCapability<?>, List<Content>> output = new HashMap<>();
    public final Map<RecipeCapability<?>, List<Content>> tickInput = new HashMap<>();
    public final Map<RecipeCapability<?>, List<Content>> tickOutput = new HashMap<>();
    public final List<RecipeCondition> conditions = new ArrayList<>();
    public final List<ItemStack> researchStacks = new ArrayList<>();
    public CompoundTag data = new CompoundTag();
    public int duration = 100;
    public int chance = 10000;
    public int maxChance = 10000;
    public int tierChanceBoost = 0;
    /**
     * Stored and copied but never applied here; GTCEu's builder registers the output's material
     * composition for recycling when this is set.
     */
    public boolean materialInfo;

    public GTRecipeBuilder(ResourceLocation id, GTRecipeType recipeType) {
        this.id = id;
        this.recipeType = recipeType;
    }

    private GTRecipeBuilder add(Map<RecipeCapability<?>, List<Content>> map, RecipeCapability<?> cap, Object content) {
        map.computeIfAbsent(cap, c -> new ArrayList<>()).add(new Content(content, chance, maxChance, tierChanceBoost));
        return this;
    }

    // ---- items
    public GTRecipeBuilder inputItems(Ingredient ingredient, int count) {
        return add(input, ItemRecipeCapability.CAP, SizedIngredient.create(ingredient, count));
    }

    public GTRecipeBuilder inputItems(ItemStack... inputs) {
        for (ItemStack stack : inputs) add(input, ItemRecipeCapability.CAP, SizedIngredient.create(stack));
        return this;
    }

    public GTRecipeBuilder inputItems(TagKey<Item> tag, int count) {
        return inputItems(Ingredient.m_204132_(tag), count);
    }

    public GTRecipeBuilder inputItems(TagKey<Item> tag) {
        return inputItems(tag, 1);
    }

    public GTRecipeBuilder inputItems(Supplier<? extends ItemLike> item, int count) {
        return inputItems(new ItemStack(item.get(), count));
    }

    public GTRecipeBuilder inputItems(Supplier<? extends ItemLike> item) {
        return inputItems(item, 1);
    }

    public GTRecipeBuilder inputItems(MachineDefinition machine) {
        return inputItems(machine.asStack());
    }

    /** A material part: the ingredient is the part's unification tag. */
    public GTRecipeBuilder inputItems(TagPrefix prefix, Material material, int count) {
        TagKey<Item> tag = ChemicalHelper.getTag(prefix, material);
        if (tag == null) return inputItems(ChemicalHelper.get(prefix, material, count));
        return inputItems(tag, count);
    }

    public GTRecipeBuilder inputItems(TagPrefix prefix, Material material) {
        return inputItems(prefix, material, 1);
    }

    /** A crafting-component entry: a stack, material entry, tag or item. */
    @SuppressWarnings("unchecked")
    public GTRecipeBuilder inputItems(Object component, int count) {
        if (component instanceof ItemStack stack) return inputItems(stack.m_255036_(count));
        if (component instanceof MaterialEntry entry) return inputItems(entry.tagPrefix(), entry.material(), count);
        if (component instanceof TagKey<?> tag) return inputItems((TagKey<Item>) tag, count);
        if (component instanceof Ingredient ingredient) return inputItems(ingredient, count);
        if (component instanceof ItemLike item) return inputItems(new ItemStack(item, count));
        if (component instanceof Supplier<?> supplier) return inputItems(new ItemStack((ItemLike) supplier.get(), count));
        throw new IllegalArgumentException("Not an item input: " + component);
    }

    public GTRecipeBuilder inputItemNbtPredicate(ItemStack stack, NBTPredicate predicate) {
        return add(input, ItemRecipeCapability.CAP,
                SizedIngredient.create(new NBTPredicateIngredient(stack, predicate), stack.m_41613_()));
    }

    public GTRecipeBuilder chancedInput(Ingredient ingredient, int chance, int tierChanceBoost) {
        int lastChance = this.chance, lastBoost = this.tierChanceBoost;
        this.chance = chance;
        this.tierChanceBoost = tierChanceBoost;
        inputItems(ingredient, 1);
        this.chance = lastChance;
        this.tierChanceBoost = lastBoost;
        return this;
    }

    /** A programmed circuit of this configuration, never consumed. */
    public GTRecipeBuilder circuitMeta(int configuration) {
        int lastChance = chance;
        chance = 0;
        add(input, ItemRecipeCapability.CAP, IntCircuitIngredient.circuitInput(configuration));
        chance = lastChance;
        return this;
    }

    public GTRecipeBuilder outputItems(ItemStack output) {
        return add(this.output, ItemRecipeCapability.CAP, SizedIngredient.create(output));
    }

    public GTRecipeBuilder outputItems(ItemStack... outputs) {
        for (ItemStack stack : outputs) outputItems(stack);
        return this;
    }

    public GTRecipeBuilder outputItems(MachineDefinition machine) {
        return outputItems(machine.asStack());
    }

    // ---- fluids
    public GTRecipeBuilder inputFluids(FluidStack... inputs) {
        for (FluidStack stack : inputs) add(input, FluidRecipeCapability.CAP, FluidIngredient.of(stack));
        return this;
    }

    public GTRecipeBuilder inputFluids(FluidIngredient... inputs) {
        for (FluidIngredient ingredient : inputs) add(input, FluidRecipeCapability.CAP, ingredient.copy());
        return this;
    }

    public GTRecipeBuilder outputFluids(FluidIngredient... outputs) {
        for (FluidIngredient ingredient : outputs) add(output, FluidRecipeCapability.CAP, ingredient.copy());
        return this;
    }

    public GTRecipeBuilder inputFluids(Material material, int amount) {
        return inputFluids(material.getFluid(amount));
    }

    public GTRecipeBuilder outputFluids(FluidStack... outputs) {
        for (FluidStack stack : outputs) add(output, FluidRecipeCapability.CAP, FluidIngredient.of(stack));
        return this;
    }

    // ---- energy, time, data, conditions
    /** EU/t: positive is consumed, negative produced. */
    public GTRecipeBuilder EUt(long eu) {
        tickInput.remove(EURecipeCapability.CAP);
        tickOutput.remove(EURecipeCapability.CAP);
        if (eu > 0) add(tickInput, EURecipeCapability.CAP, new EnergyStack(eu));
        else if (eu < 0) add(tickOutput, EURecipeCapability.CAP, new EnergyStack(-eu));
        return this;
    }

    public GTRecipeBuilder duration(int duration) {
        this.duration = duration;
        return this;
    }

    public GTRecipeBuilder addData(String key, int value) {
        data.m_128405_(key, value);
        return this;
    }

    public GTRecipeBuilder addData(String key, String value) {
        data.m_128359_(key, value);
        return this;
    }

    public GTRecipeBuilder blastFurnaceTemp(int temperature) {
        return addData("ebf_temp", temperature);
    }

    public GTRecipeBuilder cleanroom(CleanroomType cleanroomType) {
        conditions.add(new CleanroomCondition(cleanroomType));
        return this;
    }

    public GTRecipeBuilder addMaterialInfo(boolean materialInfo) {
        this.materialInfo = materialInfo;
        return this;
    }

    /**
     * Only stores the stack, which never reaches the built recipe; in GTCEu research adds a
     * research requirement to the recipe and a matching research recipe.
     */
    public GTRecipeBuilder scannerResearch(ItemStack researchStack) {
        researchStacks.add(researchStack);
        return this;
    }

    /**
     * Only the research stack is kept, so the CWUt and EUt set on StationResearch are dropped;
     * GTCEu builds a research-station recipe from them.
     */
    public GTRecipeBuilder stationResearch(UnaryOperator<StationResearch> research) {
        researchStacks.add(research.apply(new StationResearch()).researchStack);
        return this;
    }

    /** The research a station recipe needs: the researched stack, computation and energy. */
    public static class StationResearch {
        public ItemStack researchStack = ItemStack.f_41583_;
        public int cwut;
        public long eut;

        public StationResearch researchStack(ItemStack stack) {
            researchStack = stack;
            return this;
        }

        public StationResearch CWUt(int cwut) {
            this.cwut = cwut;
            return this;
        }

        public StationResearch EUt(long eut) {
            this.eut = eut;
            return this;
        }
    }

    // ---- copy, build, save
    public GTRecipeBuilder copy(ResourceLocation newId) {
        GTRecipeBuilder copy = new GTRecipeBuilder(newId, recipeType);
        copyInto(input, copy.input);
        copyInto(output, copy.output);
        copyInto(tickInput, copy.tickInput);
        copyInto(tickOutput, copy.tickOutput);
        copy.conditions.addAll(conditions);
        copy.researchStacks.addAll(researchStacks);
        copy.data = data.m_6426_();
        copy.duration = duration;
        copy.materialInfo = materialInfo;
        return copy;
    }

    private static void copyInto(Map<RecipeCapability<?>, List<Content>> from, Map<RecipeCapability<?>, List<Content>> to) {
        from.forEach((cap, list) -> {
            List<Content> copied = new ArrayList<>();
            for (Content content : list) copied.add(content.copy(cap));
            to.put(cap, copied);
        });
    }

    /** The recipe's final id: the type's path goes before the builder's path. */
    public ResourceLocation recipeId() {
        return new ResourceLocation(id.m_135827_(), recipeType.registryName.m_135815_() + "/" + id.m_135815_());
    }

    public GTRecipe buildRawRecipe() {
        return buildRawRecipe(id);
    }

    private GTRecipe buildRawRecipe(ResourceLocation recipeId) {
        return new GTRecipe(recipeType, recipeId, GTRecipe.copyContents(input, null), GTRecipe.copyContents(output, null),
                GTRecipe.copyContents(tickInput, null), GTRecipe.copyContents(tickOutput, null),
                new HashMap<>(), new HashMap<>(), new HashMap<>(), new HashMap<>(),
                new ArrayList<>(conditions), new ArrayList<>(), data.m_6426_(), duration, recipeType.getCategory(), -1);
    }

    public FinishedRecipe build() {
        return new GTFinishedRecipe(buildRawRecipe(recipeId()));
    }

    public void save(Consumer<FinishedRecipe> consumer) {
        consumer.accept(build());
    }

    /** A built GT recipe as the data generators hand it on. */
    public record GTFinishedRecipe(GTRecipe recipe) implements FinishedRecipe {
        /** serializeRecipeData */
        @Override
        public void m_7917_(JsonObject json) {
            // Writes only the type and duration; GTCEu's finished recipe serializes the whole
            // recipe, with inputs, outputs, EU, conditions and data, through its serializer.
            json.addProperty("recipe_type", recipe.recipeType.registryName.toString());
            json.addProperty("duration", recipe.duration);
        }

        /** getId */
        @Override
        public ResourceLocation m_6445_() {
            return recipe.id;
        }

        /** getType */
        @Override
        public RecipeSerializer<?> m_6637_() {
            return GTRecipeSerializer.SERIALIZER;
        }
    }
}
