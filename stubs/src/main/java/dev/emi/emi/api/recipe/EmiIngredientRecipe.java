// Stand-in for EMI's EmiIngredientRecipe: a recipe page listing the stacks of one ingredient.
package dev.emi.emi.api.recipe;

import java.util.List;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

public abstract class EmiIngredientRecipe implements EmiRecipe {
    protected abstract EmiIngredient getIngredient();

    protected abstract List<EmiStack> getStacks();

    protected abstract EmiRecipe getRecipeContext(EmiStack stack, int offset);

    @Override
    public List<EmiStack> getOutputs() {
        return getStacks();
    }

    @Override
    public void addWidgets(WidgetHolder widgets) {
        List<EmiStack> stacks = getStacks();
        for (int i = 0; i < stacks.size(); i++) widgets.addSlot(stacks.get(i), i % 8 * 18, 24 + i / 8 * 18);
    }
}
