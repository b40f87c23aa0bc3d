// Stand-in for EMI's EmiScreenManager: the recipe shown on EMI's recipe screen.
package dev.emi.emi.screen;

import dev.emi.emi.api.recipe.EmiRecipe;

public final class EmiScreenManager {
    public static EmiRecipe displayed;

    private EmiScreenManager() {
    }
}
