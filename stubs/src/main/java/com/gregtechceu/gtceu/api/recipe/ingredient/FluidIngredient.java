// Stand-in for GTCEu's FluidIngredient: the fluids a recipe slot accepts and an amount.
package com.gregtechceu.gtceu.api.recipe.ingredient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

public class FluidIngredient implements Predicate<FluidStack> {
    private final List<Fluid> fluids;
    private int amount;

    private FluidIngredient(List<Fluid> fluids, int amount) {
        this.fluids = fluids;
        this.amount = amount;
    }

    public static FluidIngredient of(FluidStack... stacks) {
        List<Fluid> fluids = new ArrayList<>();
        for (FluidStack stack : stacks) fluids.add(stack.getFluid());
        return new FluidIngredient(fluids, stacks.length == 0 ? 0 : stacks[0].getAmount());
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isEmpty() {
        return amount <= 0 || fluids.isEmpty();
    }

    /** The accepted fluids, each in the ingredient's amount. */
    public FluidStack[] getStacks() {
        return fluids.stream().map(fluid -> new FluidStack(fluid, amount)).toArray(FluidStack[]::new);
    }

    @Override
    public boolean test(FluidStack stack) {
        if (stack == null || stack.isEmpty()) return false;
        // Only the fluid itself is compared. GTCEu's FluidIngredient can also be built from a
        // fluid tag and checks the stack's NBT when it has one.
        for (FluidStack accepted : getStacks()) if (accepted.getFluid() == stack.getFluid()) return true;
        return false;
    }

    public FluidIngredient copy() {
        return new FluidIngredient(fluids, amount);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FluidIngredient ingredient && ingredient.amount == amount
                && ingredient.fluids.equals(fluids);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fluids, amount);
    }

    @Override
    public String toString() {
        return amount + "x" + fluids;
    }
}
