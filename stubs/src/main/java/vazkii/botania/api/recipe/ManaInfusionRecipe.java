// Stand-in for Botania's ManaInfusionRecipe: an item infused with mana in a pool, over an optional catalyst.
package vazkii.botania.api.recipe;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;

public interface ManaInfusionRecipe extends Recipe<Container> {
    boolean matches(ItemStack stack);

    StateIngredient getRecipeCatalyst();

    int getManaToConsume();
}
