// Stand-in for GTCEu's GTRecipes: GTCEu's recipe generation (ore processing, tools, custom tools) followed by the
// addons' recipes, and the addons' removals.
package com.gregtechceu.gtceu.data.recipe;

import com.gregtechceu.gtceu.api.addon.AddonFinder;
import com.gregtechceu.gtceu.api.addon.IGTAddon;
import com.gregtechceu.gtceu.data.recipe.generated.OreRecipeHandler;
import com.gregtechceu.gtceu.data.recipe.generated.ToolRecipeHandler;
import com.gregtechceu.gtceu.data.recipe.misc.CustomToolRecipes;

import java.util.function.Consumer;

import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.resources.ResourceLocation;

public final class GTRecipes {
    private GTRecipes() {
    }

    /**
     * Only ore, tool and custom-tool generation run before the addons; GTCEu's method also runs
     * its other recipe loaders.
     */
    public static void recipeAddition(Consumer<FinishedRecipe> consumer) {
        OreRecipeHandler.init(consumer);
        ToolRecipeHandler.init(consumer);
        CustomToolRecipes.init(consumer);
        for (IGTAddon addon : AddonFinder.getAddons()) addon.addRecipes(consumer);
    }

    public static void recipeRemoval(Consumer<ResourceLocation> consumer) {
        for (IGTAddon addon : AddonFinder.getAddons()) addon.removeRecipes(consumer);
    }
}
