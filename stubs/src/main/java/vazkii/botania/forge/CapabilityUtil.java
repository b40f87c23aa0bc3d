// Stand-in for Botania's Forge CapabilityUtil: capability providers, and the bucket handler of fluid-eating blocks.
package vazkii.botania.forge;

import java.util.function.Predicate;

import net.minecraft.core.Direction;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

public final class CapabilityUtil {
    private CapabilityUtil() {
    }

    /** A provider offering one instance under one capability, on every side. */
    public static <T> ICapabilityProvider makeProvider(Capability<T> cap, T instance) {
        LazyOptional<T> value = LazyOptional.of(() -> instance);
        return new ICapabilityProvider() {
            @Override
            public <C> LazyOptional<C> getCapability(Capability<C> capability, Direction side) {
                return capability == cap ? value.cast() : LazyOptional.empty();
            }
        };
    }

    /** Takes fluid it accepts a bucket (1000 mB) at a time and deletes it; holds nothing. */
    public static class ExtrapolatedBucketFluidHandler implements IFluidHandler {
        private final Predicate<Fluid> accepts;

        public ExtrapolatedBucketFluidHandler(Predicate<Fluid> accepts) {
            this.accepts = accepts;
        }

        @Override
        public int getTanks() {
            return 1;
        }

        @Override
        public FluidStack getFluidInTank(int tank) {
            return FluidStack.EMPTY;
        }

        @Override
        public int getTankCapacity(int tank) {
            return 1000;
        }

        @Override
        public boolean isFluidValid(int tank, FluidStack stack) {
            return accepts.test(stack.getFluid());
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            if (resource.isEmpty() || !accepts.test(resource.getFluid())) return 0;
            return Math.min(resource.getAmount(), 1000);
        }

        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {
            return FluidStack.EMPTY;
        }

        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            return FluidStack.EMPTY;
        }
    }
}
