// Stand-in for EMI's EmiRecipes: categories, workstations and recipes the plugins add; bake drops invalidated ones.
package dev.emi.emi.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;

public final class EmiRecipes {
    public static List<Predicate<EmiRecipe>> invalidators = new ArrayList<>();
    public static List<EmiRecipeCategory> categories = new ArrayList<>();
    public static Map<EmiRecipeCategory, List<EmiIngredient>> workstations = new LinkedHashMap<>();
    public static List<EmiRecipe> recipes = new ArrayList<>();

    private EmiRecipes() {
    }

    public static void addCategory(EmiRecipeCategory category) {
        categories.add(category);
    }

    public static void addWorkstation(EmiRecipeCategory category, EmiIngredient workstation) {
        workstations.computeIfAbsent(category, key -> new ArrayList<>()).add(workstation);
    }

    public static void addRecipe(EmiRecipe recipe) {
        recipes.add(recipe);
    }

    /**
     * Only drops invalidated recipes; EMI's bake also builds its recipe lookups.
     */
    public static void bake() {
        recipes.removeIf(recipe -> invalidators.stream().anyMatch(invalidator -> invalidator.test(recipe)));
    }
}
