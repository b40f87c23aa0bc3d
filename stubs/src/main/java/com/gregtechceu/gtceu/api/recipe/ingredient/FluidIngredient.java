// Stand-in for GTCEu's FluidIngredient: the fluids a recipe slot accepts (fluids or a fluid tag) and an amount.
package com.gregtechceu.gtceu.api.recipe.ingredient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

public class FluidIngredient implements Predicate<FluidStack> {
    private final List<Fluid> fluids;
    private final TagKey<Fluid> tag;
    private int amount;

    private FluidIngredient(List<Fluid> fluids, TagKey<Fluid> tag, int amount) {
        this.fluids = fluids;
        this.tag = tag;
        this.amount = amount;
    }

    public static FluidIngredient of(FluidStack... stacks) {
        List<Fluid> fluids = new ArrayList<>();
        for (FluidStack stack : stacks) fluids.add(stack.getFluid());
        return new FluidIngredient(fluids, null, stacks.length == 0 ? 0 : stacks[0].getAmount());
    }

    public static FluidIngredient of(TagKey<Fluid> tag, int amount) {
        return new FluidIngredient(List.of(), tag, amount);
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isEmpty() {
        return amount <= 0 || fluids.isEmpty() && tag == null;
    }

    /** The accepted fluids, each in the ingredient's amount; a tag's are those bound to it now. */
    public FluidStack[] getStacks() {
        List<Fluid> accepted = new ArrayList<>(fluids);
        if (tag != null) {
            MappedRegistry<Fluid> registry = (MappedRegistry<Fluid>) BuiltInRegistries.f_257020_;
            for (Fluid fluid : registry) if (registry.holder(fluid).m_203656_(tag)) accepted.add(fluid);
        }
        return accepted.stream().map(fluid -> new FluidStack(fluid, amount)).toArray(FluidStack[]::new);
    }

    @Override
    public boolean test(FluidStack stack) {
        if (stack == null || stack.isEmpty()) return false;
        for (FluidStack accepted : getStacks()) if (accepted.getFluid() == stack.getFluid()) return true;
        return false;
    }

    public FluidIngredient copy() {
        return new FluidIngredient(fluids, tag, amount);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FluidIngredient ingredient && ingredient.amount == amount
                && ingredient.fluids.equals(fluids) && Objects.equals(ingredient.tag, tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fluids, tag, amount);
    }

    @Override
    public String toString() {
        return amount + "x" + (tag != null ? "#" + tag.location() : fluids);
    }
}
