// Stand-in for GTCEu's SizedIngredient: an ingredient with an amount.
package com.gregtechceu.gtceu.api.recipe.ingredient;

import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class SizedIngredient extends Ingredient {
    private final Ingredient inner;
    private final int amount;

    protected SizedIngredient(Ingredient inner, int amount) {
        super(Stream.empty());
        this.inner = inner;
        this.amount = amount;
    }

    public static SizedIngredient create(Ingredient inner, int amount) {
        return new SizedIngredient(inner, amount);
    }

    public static SizedIngredient create(ItemStack stack) {
        ItemStack single = stack.m_41777_();
        single.m_41764_(1);
        Ingredient inner = single.m_41782_() ? new NBTIngredient(single) : Ingredient.m_43927_(single);
        return new SizedIngredient(inner, stack.m_41613_());
    }

    public Ingredient getInner() {
        return inner;
    }

    public int getAmount() {
        return amount;
    }

    /** getItems: the inner ingredient's items, each in the ingredient's amount */
    @Override
    public ItemStack[] m_43908_() {
        ItemStack[] items = inner.m_43908_();
        ItemStack[] sized = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) {
            sized[i] = items[i].m_41777_();
            sized[i].m_41764_(amount);
        }
        return sized;
    }

    @Override
    public boolean test(ItemStack stack) {
        return inner.test(stack);
    }

    /** isEmpty */
    @Override
    public boolean m_43947_() {
        return inner.m_43947_();
    }

    @Override
    public String toString() {
        return amount + "x" + inner;
    }

    /** An exact stack: same item and same tag. */
    public static class NBTIngredient extends Ingredient {
        private final ItemStack stack;

        public NBTIngredient(ItemStack stack) {
            super(Stream.of(new ItemValue(stack)));
            this.stack = stack;
        }

        @Override
        public boolean test(ItemStack other) {
            return other != null && ItemStack.m_150942_(stack, other);
        }
    }
}
