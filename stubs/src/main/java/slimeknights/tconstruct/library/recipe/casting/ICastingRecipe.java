// Stand-in for Tinkers' Construct's ICastingRecipe: a recipe pouring fluid into a casting table or basin.
package slimeknights.tconstruct.library.recipe.casting;

import net.minecraft.world.Container;
import slimeknights.mantle.recipe.ICommonRecipe;

public interface ICastingRecipe extends ICommonRecipe<Container> {
    /** The ticks amount mB of a fluid at temperature takes to cool (hotter and more is slower). */
    static int calcCoolingTime(int temperature, int amount) {
        return Math.max(1, (int) Math.round(Math.sqrt(amount / 144.0D) * (temperature + 300) * 24.0D / 1300.0D));
    }
}
