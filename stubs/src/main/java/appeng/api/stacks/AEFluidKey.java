// Stand-in for AE2's AEFluidKey: a fluid as a key (fluid tags are not kept); amounts are in mB.
package appeng.api.stacks;

import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

public final class AEFluidKey extends AEKey {
    public static final int AMOUNT_BUCKET = 1000;
    private final Fluid fluid;

    private AEFluidKey(Fluid fluid) {
        this.fluid = fluid;
    }

    public static AEFluidKey of(Fluid fluid) {
        return new AEFluidKey(fluid);
    }

    public Fluid getFluid() {
        return fluid;
    }

    public FluidStack toStack(int amount) {
        return new FluidStack(fluid, amount);
    }

    @Override
    public long getAmountPerUnit() {
        return AMOUNT_BUCKET;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AEFluidKey key && key.fluid == fluid;
    }

    @Override
    public int hashCode() {
        return fluid.hashCode();
    }
}
