// Stand-in for Tinkers' Construct's MeltingFuel: a fluid burnt in the smeltery or melter, for a duration, at a
// temperature.
package slimeknights.tconstruct.library.recipe.fuel;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import slimeknights.mantle.recipe.ICommonRecipe;
import slimeknights.mantle.recipe.ingredient.FluidIngredient;
import slimeknights.tconstruct.library.recipe.TinkerRecipeTypes;

public class MeltingFuel implements ICommonRecipe<Container> {
    private final ResourceLocation id;
    private final String group;
    private final FluidIngredient input;
    private final int duration;
    private final int temperature;
    private final int rate;

    public MeltingFuel(ResourceLocation id, String group, FluidIngredient input, int duration, int temperature, int rate) {
        this.id = id;
        this.group = group;
        this.input = input;
        this.duration = duration;
        this.temperature = temperature;
        this.rate = rate;
    }

    public FluidIngredient getInput() {
        return input;
    }

    public int getTemperature() {
        return temperature;
    }

    /** Fuels are looked up by fluid (MeltingFuelLookup), not matched against a container. */
    @Override
    public boolean m_5818_(Container container, Level level) {
        return false;
    }

    @Override
    public String m_6076_() {
        return group;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        // Null in this stub, where Tinkers' Construct returns its fuel serializer.
        return null;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return TinkerRecipeTypes.FUEL.get();
    }
}
