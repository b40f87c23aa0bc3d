// Stand-in for Mantle's FluidOutput: a recipe's fluid result.
package slimeknights.mantle.recipe.helper;

import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

public class FluidOutput {
    private final FluidStack stack;

    private FluidOutput(FluidStack stack) {
        this.stack = stack;
    }

    public static FluidOutput fromFluid(Fluid fluid, int amount) {
        return new FluidOutput(new FluidStack(fluid, amount));
    }

    public FluidStack get() {
        return stack;
    }
}
