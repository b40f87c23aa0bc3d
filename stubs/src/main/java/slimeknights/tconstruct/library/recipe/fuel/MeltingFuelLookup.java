// Stand-in for Tinkers' Construct's MeltingFuelLookup: the fuel of each fluid, filled as fuels are added and
// cleared through its recipe cache listener.
package slimeknights.tconstruct.library.recipe.fuel;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import slimeknights.tconstruct.common.recipe.RecipeCacheInvalidator;

public final class MeltingFuelLookup {
    private static final Map<Fluid, MeltingFuel> FUELS = new HashMap<>();
    private static final RecipeCacheInvalidator.DuelSidedListener LISTENER =
            RecipeCacheInvalidator.addDuelSidedListener(FUELS::clear);

    private MeltingFuelLookup() {
    }

    /** The first fuel added for a fluid stays its fuel. */
    public static void addFuel(MeltingFuel fuel) {
        for (FluidStack stack : fuel.getInput().getFluids()) FUELS.putIfAbsent(stack.getFluid(), fuel);
    }

    public static MeltingFuel findFuel(Fluid fluid) {
        return FUELS.get(fluid);
    }
}
