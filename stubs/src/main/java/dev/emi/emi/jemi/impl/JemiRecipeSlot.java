// Stand-in for EMI's JemiRecipeSlot: a JEI recipe slot as EMI's JEI layer (JEMI) keeps it.
package dev.emi.emi.jemi.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import mezz.jei.api.ingredients.ITypedIngredient;

public class JemiRecipeSlot {
    private final List<ITypedIngredient<?>> ingredients = new ArrayList<>();

    public JemiRecipeSlot(List<ITypedIngredient<?>> ingredients) {
        this.ingredients.addAll(ingredients);
    }

    public Stream<ITypedIngredient<?>> getAllIngredients() {
        return ingredients.stream();
    }
}
