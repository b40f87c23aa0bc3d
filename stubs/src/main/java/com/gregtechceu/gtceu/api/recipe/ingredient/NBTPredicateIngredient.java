// Stand-in for GTCEu's NBTPredicateIngredient: an item whose NBT passes a predicate.
package com.gregtechceu.gtceu.api.recipe.ingredient;

import com.gregtechceu.gtceu.api.recipe.ingredient.nbtpredicate.NBTPredicate;

import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class NBTPredicateIngredient extends Ingredient {
    private final ItemStack stack;
    private final NBTPredicate predicate;

    public NBTPredicateIngredient(ItemStack stack, NBTPredicate predicate) {
        super(Stream.of(new ItemValue(stack)));
        this.stack = stack;
        this.predicate = predicate;
    }

    @Override
    public boolean test(ItemStack other) {
        return other != null && other.m_150930_(stack.m_41720_()) && other.m_41782_() && predicate.test(other.m_41783_());
    }
}
