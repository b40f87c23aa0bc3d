// Stand-in for Tinkers' Construct's IMeltingRecipe: a recipe melting an item in the smeltery or melter.
package slimeknights.tconstruct.library.recipe.melting;

import net.minecraft.world.Container;
import net.minecraft.world.item.crafting.RecipeType;
import slimeknights.mantle.recipe.ICommonRecipe;
import slimeknights.tconstruct.library.recipe.TinkerRecipeTypes;

public interface IMeltingRecipe extends ICommonRecipe<Container> {
    /** The ticks to melt amount mB at temperature (hotter and less is faster). */
    static int calcTimeForAmount(int temperature, int amount) {
        return Math.max(1, (int) Math.round(Math.sqrt(amount / 144.0D) * 1500.0D / (temperature / 100.0D + 3.0D)));
    }

    int getTemperature();

    @Override
    default RecipeType<?> m_6671_() {
        return TinkerRecipeTypes.MELTING.get();
    }
}
