// Stand-in for GTCEu's NotifiableItemStackHandler: an inventory trait; as a recipe handler it takes item inputs
// (IN) or receives item outputs (OUT).
package com.gregtechceu.gtceu.api.machine.trait;

import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.ItemRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.ingredient.SizedIngredient;
import com.gregtechceu.gtceu.api.transfer.item.CustomItemStackHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemStackHandler;

public class NotifiableItemStackHandler extends NotifiableRecipeHandlerTrait<Ingredient>
        implements ICapabilityTrait, IItemHandlerModifiable {
    public final IO handlerIO;
    public final IO capabilityIO;
    public final CustomItemStackHandler storage;

    public NotifiableItemStackHandler(MetaMachine machine, int slots, IO handlerIO, IO capabilityIO,
                                      IntFunction<CustomItemStackHandler> storageFactory) {
        super(machine);
        this.handlerIO = handlerIO;
        this.capabilityIO = capabilityIO;
        this.storage = storageFactory.apply(slots);
    }

    public NotifiableItemStackHandler(MetaMachine machine, int slots, IO handlerIO, IO capabilityIO) {
        this(machine, slots, handlerIO, capabilityIO, CustomItemStackHandler::new);
    }

    public NotifiableItemStackHandler(MetaMachine machine, int slots, IO handlerIO) {
        this(machine, slots, handlerIO, handlerIO);
    }

    public NotifiableItemStackHandler setFilter(Predicate<ItemStack> filter) {
        storage.setFilter(filter);
        return this;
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
    public RecipeCapability<Ingredient> getCapability() {
        return ItemRecipeCapability.CAP;
    }

    @Override
    public List<Ingredient> handleRecipeInner(IO io, GTRecipe recipe, List<Ingredient> left, boolean simulate) {
        if (io != handlerIO) return left;
        // work on a copy of the slots; written back unless simulating
        ItemStackHandler scratch = new ItemStackHandler(storage.getSlots()) {
            @Override
            public int getSlotLimit(int slot) {
                return storage.getSlotLimit(slot);
            }
        };
        for (int slot = 0; slot < storage.getSlots(); slot++) scratch.setStackInSlot(slot, storage.getStackInSlot(slot).m_41777_());
        List<Ingredient> rest = new ArrayList<>();
        for (Ingredient ingredient : left) {
            Ingredient inner = ingredient instanceof SizedIngredient sized ? sized.getInner() : ingredient;
            int amount = ingredient instanceof SizedIngredient sized ? sized.getAmount() : 1;
            if (io == IO.IN) {
                for (int slot = 0; slot < scratch.getSlots() && amount > 0; slot++) {
                    ItemStack stack = scratch.getStackInSlot(slot);
                    if (!stack.m_41619_() && inner.test(stack)) amount -= scratch.extractItem(slot, amount, false).m_41613_();
                }
            } else {
                ItemStack[] items = inner.m_43908_();
                if (items.length == 0) continue;
                ItemStack output = items[0].m_41777_();
                output.m_41764_(amount);
                for (int slot = 0; slot < scratch.getSlots() && !output.m_41619_(); slot++) {
                    output = scratch.insertItem(slot, output, false);
                }
                amount = output.m_41613_();
            }
            if (amount > 0) rest.add(SizedIngredient.create(inner, amount));
        }
        if (!simulate) {
            for (int slot = 0; slot < storage.getSlots(); slot++) storage.setStackInSlot(slot, scratch.getStackInSlot(slot));
        }
        return rest.isEmpty() ? null : rest;
    }

    @Override
    public List<Object> getContents() {
        List<Object> contents = new ArrayList<>();
        for (int slot = 0; slot < storage.getSlots(); slot++) {
            if (!storage.getStackInSlot(slot).m_41619_()) contents.add(storage.getStackInSlot(slot));
        }
        return contents;
    }

    @Override
    public int getSlots() {
        return storage.getSlots();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return storage.getStackInSlot(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        storage.setStackInSlot(slot, stack);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        return storage.insertItem(slot, stack, simulate);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        return storage.extractItem(slot, amount, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        return storage.getSlotLimit(slot);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return storage.isItemValid(slot, stack);
    }
}
