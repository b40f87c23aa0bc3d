// Stand-in for Mantle's TypeAwareRecipeSerializer: one serializer class used for several recipe types.
package slimeknights.mantle.recipe.helper;

import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

public interface TypeAwareRecipeSerializer<T extends Recipe<?>> extends RecipeSerializer<T> {
    /** The type of the recipes this serializer makes. */
    RecipeType<?> getType();
}
