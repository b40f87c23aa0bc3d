// Stand-in for Mekanism's ItemStackToFluidRecipe: an item turned into an amount of fluid (mB).
package mekanism.api.recipes;

import net.minecraft.world.item.ItemStack;

public record ItemStackToFluidRecipe(ItemStack input, int outputAmount) {
}
