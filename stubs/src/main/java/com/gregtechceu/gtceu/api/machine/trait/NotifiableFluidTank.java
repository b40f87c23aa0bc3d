// Stand-in for GTCEu's NotifiableFluidTank: a machine's tanks; as a recipe handler they give fluid inputs (IN) or
// take fluid outputs (OUT).
package com.gregtechceu.gtceu.api.machine.trait;

import com.gregtechceu.gtceu.api.capability.recipe.FluidRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.ingredient.FluidIngredient;
import com.gregtechceu.gtceu.api.transfer.fluid.CustomFluidTank;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class NotifiableFluidTank extends NotifiableRecipeHandlerTrait<FluidIngredient>
        implements ICapabilityTrait, IFluidHandler {
    public final IO handlerIO;
    public final IO capabilityIO;
    public final CustomFluidTank[] storages;

    public NotifiableFluidTank(MetaMachine machine, int slots, int capacity, IO io, IO capabilityIO) {
        super(machine);
        this.handlerIO = io;
        this.capabilityIO = capabilityIO;
        this.storages = new CustomFluidTank[slots];
        for (int i = 0; i < slots; i++) storages[i] = new CustomFluidTank(capacity);
    }

    public NotifiableFluidTank(MetaMachine machine, int slots, int capacity, IO io) {
        this(machine, slots, capacity, io, io);
    }

    public NotifiableFluidTank(MetaMachine machine, List<CustomFluidTank> storages, IO io, IO capabilityIO) {
        super(machine);
        this.handlerIO = io;
        this.capabilityIO = capabilityIO;
        this.storages = storages.toArray(CustomFluidTank[]::new);
    }

    @Override
    public IO getHandlerIO() {
        return handlerIO;
    }

    @Override
    public IO getCapabilityIO() {
        return capabilityIO;
    }

    @Override
    public RecipeCapability<FluidIngredient> getCapability() {
        return FluidRecipeCapability.CAP;
    }

    @Override
    public List<FluidIngredient> handleRecipeInner(IO io, GTRecipe recipe, List<FluidIngredient> left, boolean simulate) {
        if (io != handlerIO) return left;
        CustomFluidTank[] tanks = storages;
        if (simulate) {
            tanks = new CustomFluidTank[storages.length];
            for (int i = 0; i < tanks.length; i++) tanks[i] = storages[i].copy();
        }
        List<FluidIngredient> rest = new ArrayList<>();
        for (FluidIngredient ingredient : left) {
            int amount = ingredient.getAmount();
            for (CustomFluidTank tank : tanks) {
                if (amount <= 0) break;
                if (io == IO.IN) {
                    if (!tank.getFluid().isEmpty() && ingredient.test(tank.getFluid())) {
                        amount -= tank.drain(amount, FluidAction.EXECUTE).getAmount();
                    }
                } else if (ingredient.getStacks().length > 0) {
                    amount -= tank.fill(new FluidStack(ingredient.getStacks()[0], amount), FluidAction.EXECUTE);
                }
            }
            if (amount > 0) {
                FluidIngredient remaining = ingredient.copy();
                remaining.setAmount(amount);
                rest.add(remaining);
            }
        }
        return rest.isEmpty() ? null : rest;
    }

    @Override
    public List<Object> getContents() {
        List<Object> contents = new ArrayList<>();
        for (CustomFluidTank tank : storages) if (!tank.getFluid().isEmpty()) contents.add(tank.getFluid());
        return contents;
    }

    @Override
    public int getTanks() {
        return storages.length;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        return storages[tank].getFluid();
    }

    @Override
    public int getTankCapacity(int tank) {
        return storages[tank].getCapacity();
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        return storages[tank].isFluidValid(stack);
    }

    /** Fills from outside: only an input side takes fluid. */
    @Override
    public int fill(FluidStack resource, FluidAction action) {
        return capabilityIO.support(IO.IN) ? fillInternal(resource, action) : 0;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        return capabilityIO.support(IO.OUT) ? drainInternal(resource, action) : FluidStack.EMPTY;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        if (!capabilityIO.support(IO.OUT)) return FluidStack.EMPTY;
        for (CustomFluidTank tank : storages) {
            if (!tank.getFluid().isEmpty()) return tank.drain(maxDrain, action);
        }
        return FluidStack.EMPTY;
    }

    /** Fills the tanks regardless of side: the same fluid's tank first, then an empty one. */
    public int fillInternal(FluidStack resource, FluidAction action) {
        if (resource.isEmpty()) return 0;
        FluidStack rest = resource.copy();
        for (int pass = 0; pass < 2 && !rest.isEmpty(); pass++) {
            for (CustomFluidTank tank : storages) {
                if (rest.isEmpty()) break;
                if ((pass == 0) != tank.getFluid().isEmpty()) rest.shrink(tank.fill(rest, action));
            }
        }
        return resource.getAmount() - rest.getAmount();
    }

    public FluidStack drainInternal(FluidStack resource, FluidAction action) {
        int drained = 0;
        for (CustomFluidTank tank : storages) {
            if (drained >= resource.getAmount()) break;
            drained += tank.drain(new FluidStack(resource, resource.getAmount() - drained), action).getAmount();
        }
        return drained == 0 ? FluidStack.EMPTY : new FluidStack(resource, drained);
    }
}
