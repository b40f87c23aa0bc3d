// Stand-in for GTCEu's recipe lookup of a recipe type: the recipes machines search, rebuilt by staging.
package com.gregtechceu.gtceu.api.recipe.lookup;

import com.gregtechceu.gtceu.api.recipe.GTRecipe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GTRecipeLookup {
    private List<GTRecipe> recipes = new ArrayList<>();
    private final AdditionHandler additionHandler = new AdditionHandler();

    public List<GTRecipe> getRecipes() {
        return Collections.unmodifiableList(recipes);
    }

    public void addRecipe(GTRecipe recipe) {
        if (!recipes.contains(recipe)) recipes.add(recipe);
    }

    public void removeAllRecipes() {
        recipes = new ArrayList<>();
    }

    public AdditionHandler getAdditionHandler() {
        return additionHandler;
    }

    /** Collects recipes while staging; completing replaces the lookup's recipes with them. */
    public class AdditionHandler {
        private List<GTRecipe> staged;

        public void beginStaging() {
            staged = new ArrayList<>();
        }

        public void addStaging(GTRecipe recipe) {
            if (staged == null) beginStaging();
            if (!staged.contains(recipe)) staged.add(recipe);
        }

        public void completeStaging() {
            if (staged == null) return;
            recipes = staged;
            staged = null;
        }
    }
}
