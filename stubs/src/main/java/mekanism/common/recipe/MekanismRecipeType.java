// Stand-in for Mekanism's MekanismRecipeType: a Mekanism recipe type with a cached list of its recipes; the
// smelting type also takes in every vanilla furnace recipe, converted.
package mekanism.common.recipe;

import java.util.ArrayList;
import java.util.List;

import mekanism.api.recipes.ItemStackToItemStackRecipe;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;

@SuppressWarnings({"rawtypes", "unchecked"})
public class MekanismRecipeType<RECIPE extends Recipe<?>> implements RecipeType<RECIPE> {
    public static final MekanismRecipeType<Recipe<?>> SMELTING = register("smelting");

    private final ResourceLocation registryName;
    private List<RECIPE> cachedRecipes;

    private MekanismRecipeType(ResourceLocation registryName) {
        this.registryName = registryName;
    }

    private static <RECIPE extends Recipe<?>> MekanismRecipeType<RECIPE> register(String name) {
        ResourceLocation id = new ResourceLocation("mekanism", name);
        return Registry.m_122965_(BuiltInRegistries.f_256990_, id, new MekanismRecipeType<>(id));
    }

    public List<RECIPE> getRecipes(Level level) {
        // Filled on the first call and never cleared, so later recipe reloads go unseen, while
        // Mekanism drops this cache on each reload.
        if (cachedRecipes == null) cachedRecipes = getRecipesUncached(level.m_7465_(), level.m_9598_());
        return cachedRecipes;
    }

    private List<RECIPE> getRecipesUncached(RecipeManager recipeManager, RegistryAccess registryAccess) {
        List<RECIPE> recipes = new ArrayList<>(recipeManager.m_44013_((RecipeType) this));
        if (this == SMELTING) {
            for (SmeltingRecipe furnace : recipeManager.m_44013_(RecipeType.f_44108_)) {
                recipes.add((RECIPE) new ItemStackToItemStackRecipe(furnace.m_6423_(), this, furnace.m_7527_().get(0),
                        furnace.m_8043_(registryAccess)));
            }
        }
        return recipes;
    }

    @Override
    public String toString() {
        return registryName.toString();
    }
}
