// Stand-in for Forge's FluidHandlerItemStack: one tank kept in the container stack's "Fluid" tag.
package net.minecraftforge.fluids.capability.templates;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

/**
 * Lacks the canFillFluidType and canDrainFluidType hooks of Forge's class, so a subclass cannot
 * refuse a fluid through them.
 */
public class FluidHandlerItemStack implements IFluidHandlerItem, ICapabilityProvider {
    protected ItemStack container;
    protected int capacity;

    public FluidHandlerItemStack(ItemStack container, int capacity) {
        this.container = container;
        this.capacity = capacity;
    }

    public FluidStack getFluid() {
        CompoundTag tag = container.m_41783_();
        return tag == null || !tag.m_128441_("Fluid") ? FluidStack.EMPTY : FluidStack.loadFluidStackFromNBT(tag.m_128469_("Fluid"));
    }

    /**
     * An empty fluid removes the "Fluid" key here, whereas Forge's setFluid always writes the
     * stack and leaves the removal to setContainerToEmpty.
     */
    protected void setFluid(FluidStack fluid) {
        if (fluid.isEmpty()) container.m_41749_("Fluid");
        else container.m_41784_().m_128365_("Fluid", fluid.writeToNBT(new CompoundTag()));
    }

    @Override
    public ItemStack getContainer() {
        return container;
    }

    @Override
    public int getTanks() {
        return 1;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        return getFluid();
    }

    @Override
    public int getTankCapacity(int tank) {
        return capacity;
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        return true;
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        FluidStack contained = getFluid();
        if (container.m_41613_() != 1 || resource.isEmpty() || !contained.isEmpty() && !contained.isFluidEqual(resource)) return 0;
        int filled = Math.min(capacity - contained.getAmount(), resource.getAmount());
        if (action.execute() && filled > 0) setFluid(new FluidStack(resource, contained.getAmount() + filled));
        return filled;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        return resource.isEmpty() || !resource.isFluidEqual(getFluid()) ? FluidStack.EMPTY : drain(resource.getAmount(), action);
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        FluidStack contained = getFluid();
        int drained = Math.min(contained.getAmount(), maxDrain);
        if (container.m_41613_() != 1 || drained <= 0) return FluidStack.EMPTY;
        if (action.execute()) setFluid(new FluidStack(contained, contained.getAmount() - drained));
        return new FluidStack(contained, drained);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        return capability == ForgeCapabilities.FLUID_HANDLER_ITEM ? LazyOptional.of(() -> this).cast() : LazyOptional.empty();
    }
}
