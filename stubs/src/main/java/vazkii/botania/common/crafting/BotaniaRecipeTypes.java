// Stand-in for Botania's BotaniaRecipeTypes: Botania's recipe types and their recipes in a level.
package vazkii.botania.common.crafting;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import vazkii.botania.api.recipe.ManaInfusionRecipe;

public final class BotaniaRecipeTypes {
    public static final RecipeType<ManaInfusionRecipe> MANA_INFUSION_TYPE = RecipeType.m_44119_("botania:mana_pool");

    private BotaniaRecipeTypes() {
    }

    /** The level's recipes of a type, by id. */
    public static <T extends Recipe<?>> Map<ResourceLocation, T> getRecipes(Level level, RecipeType<T> type) {
        Map<ResourceLocation, T> recipes = new LinkedHashMap<>();
        for (Recipe<?> recipe : level.m_7465_().m_44051_()) {
            if (recipe.m_6671_() == type) {
                @SuppressWarnings("unchecked") T typed = (T) recipe;
                recipes.put(recipe.m_6423_(), typed);
            }
        }
        return recipes;
    }
}
