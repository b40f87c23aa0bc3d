// Stand-in for EMI's EmiFavorite: one favorited (bookmarked) ingredient.
package dev.emi.emi.runtime;

import java.util.List;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

public class EmiFavorite implements EmiIngredient {
    private final EmiIngredient stack;

    public EmiFavorite(EmiIngredient stack) {
        this.stack = stack;
    }

    @Override
    public List<EmiStack> getEmiStacks() {
        return stack.getEmiStacks();
    }
}
