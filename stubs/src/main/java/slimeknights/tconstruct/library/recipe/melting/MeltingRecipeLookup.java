// Stand-in for Tinkers' Construct's MeltingRecipeLookup: which fluid an item melts into, for the tools that melt
// what they mine.
package slimeknights.tconstruct.library.recipe.melting;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import slimeknights.mantle.recipe.helper.FluidOutput;

public final class MeltingRecipeLookup {
    private static final Map<Item, MeltingFluid> FLUIDS = new HashMap<>();

    private MeltingRecipeLookup() {
    }

    public record MeltingFluid(FluidOutput result, int temperature) {
    }

    public static void addMeltingFluid(Ingredient input, FluidOutput result, int temperature) {
        for (ItemStack stack : input.m_43908_()) {
            FLUIDS.putIfAbsent(stack.m_41720_(), new MeltingFluid(result, temperature));
        }
    }

    public static MeltingFluid findResult(Item item) {
        return FLUIDS.get(item);
    }
}
