// Stand-in for Tinkers' Construct's TinkerRecipeTypes: its recipe types, registered when first used.
package slimeknights.tconstruct.library.recipe;

import java.util.function.Supplier;

import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import slimeknights.tconstruct.library.recipe.casting.ICastingRecipe;
import slimeknights.tconstruct.library.recipe.fuel.MeltingFuel;
import slimeknights.tconstruct.library.recipe.melting.IMeltingRecipe;

public final class TinkerRecipeTypes {
    public static final Supplier<RecipeType<IMeltingRecipe>> MELTING = register("melting");
    public static final Supplier<RecipeType<MeltingFuel>> FUEL = register("fuel");
    public static final Supplier<RecipeType<ICastingRecipe>> CASTING_TABLE = register("casting_table");
    public static final Supplier<RecipeType<ICastingRecipe>> CASTING_BASIN = register("casting_basin");

    private TinkerRecipeTypes() {
    }

    private static <T extends Recipe<?>> Supplier<RecipeType<T>> register(String name) {
        // Registers straight into the game registry when this class loads, not through a deferred
        // register as Tinkers' Construct does.
        RecipeType<T> type = RecipeType.m_44119_("tconstruct:" + name);
        return () -> type;
    }
}
