// Stand-in for EMI's EmiApi: displayRecipe opens the recipe screen on that recipe (kept in the screen manager).
package dev.emi.emi.api;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.screen.EmiScreenManager;

public final class EmiApi {
    private EmiApi() {
    }

    public static void displayRecipe(EmiRecipe recipe) {
        EmiScreenManager.displayed = recipe;
    }
}
