// Stand-in for Super Factory Manager's form recipe: a falling anvil presses a form from what matches `form`.
package ca.teamdman.sfm.common.recipe;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;

public record FormRecipe(ResourceLocation id, Ingredient form) {
}
