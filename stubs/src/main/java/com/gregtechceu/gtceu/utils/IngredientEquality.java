// Stand-in for GTCEu's IngredientEquality: whether two ingredients accept the same items (sizes aside).
package com.gregtechceu.gtceu.utils;

import com.gregtechceu.gtceu.api.recipe.ingredient.SizedIngredient;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public final class IngredientEquality {
    private IngredientEquality() {
    }

    public static boolean ingredientEquals(Ingredient first, Ingredient second) {
        if (first == second) return true;
        if (first == null || second == null) return false;
        if (first instanceof SizedIngredient sized) return ingredientEquals(sized.getInner(), second);
        if (second instanceof SizedIngredient sized) return ingredientEquals(first, sized.getInner());
        if (first.getClass() != second.getClass()) return false;
        if (!first.getValues().isEmpty() || !second.getValues().isEmpty()) {
            return first.getValues().stream().map(Ingredient.Value::serialize).toList()
                    .equals(second.getValues().stream().map(Ingredient.Value::serialize).toList());
        }
        return Arrays.equals(items(first), items(second));
    }

    private static String[] items(Ingredient ingredient) {
        return Arrays.stream(ingredient.m_43908_()).map(ItemStack::m_41720_).map(String::valueOf).toArray(String[]::new);
    }
}
