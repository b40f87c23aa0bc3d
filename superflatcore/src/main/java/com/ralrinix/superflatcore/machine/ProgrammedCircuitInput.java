/*
 * Lets a multiblock part take a programmed circuit as ordinary item input and sends it to the
 * machine's circuit slot. attach narrows the inventory's filter and adds an input proxy that
 * accepts exactly what the narrowed filter now refuses. The proxy stores nothing itself: inserting
 * writes the stack into slot 0 of the circuit inventory.
 */
package com.ralrinix.superflatcore.machine;

import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.IHasCircuitSlot;
import com.gregtechceu.gtceu.api.machine.trait.ItemHandlerProxyTrait;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableItemStackHandler;
import com.gregtechceu.gtceu.api.transfer.item.CustomItemStackHandler;
import com.gregtechceu.gtceu.common.data.GTItems;
import com.gregtechceu.gtceu.common.item.IntCircuitBehaviour;

import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

/**
 * 允许多方块机械结构方块直接接收可编程电路的物品代理。
 */
public final class ProgrammedCircuitInput extends CustomItemStackHandler {

    private final IHasCircuitSlot circuitSlot;

    private ProgrammedCircuitInput(IHasCircuitSlot circuitSlot) {
        super(1);
        this.circuitSlot = circuitSlot;
    }

    /**
     * The filters complement each other: while the circuit slot is enabled, a circuit with
     * configuration 0 to 32 is refused by the inventory exactly when the proxy accepts it. All
     * other items keep the original filter.
     */
    public static void attach(MetaMachine machine, NotifiableItemStackHandler inventory,
                              IHasCircuitSlot circuitSlot) {
        Predicate<ItemStack> originalFilter = inventory.storage.getFilter();
        inventory.setFilter(originalFilter.and(stack -> !circuitSlot.isCircuitSlotEnabled() ||
            !isProgrammedCircuit(stack)));
        new ItemHandlerProxyTrait(machine, IO.IN)
            .setProxy(new ProgrammedCircuitInput(circuitSlot));
    }

    private static boolean isProgrammedCircuit(ItemStack stack) {
        if (!GTItems.PROGRAMMED_CIRCUIT.isIn(stack)) return false;
        // Falls back to configuration 0 when the first check on the stack fails.
        int configuration = stack.m_41782_() ? stack.m_41783_().m_128451_("Configuration") : 0;
        return configuration >= 0 && configuration <= 32;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return circuitSlot.isCircuitSlotEnabled() && isProgrammedCircuit(stack);
    }

    @Override
    public int getSlotLimit(int slot) {
        return 1;
    }

    /**
     * Slot reads and extraction return a fixed constant rather than a stored stack; the circuit is
     * held by the circuit inventory.
     */
    @Override
    public ItemStack getStackInSlot(int slot) {
        return ItemStack.f_41583_;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        return ItemStack.f_41583_;
    }

    /**
     * Setting a stack is treated as a real insert, so it also reconfigures the machine's circuit.
     */
    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        insertItem(slot, stack, false);
    }

    /**
     * A valid stack overwrites whatever the circuit slot held, with configuration 0 set when
     * needed, and the constant returned reports the insert as done.
     */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        validateSlotIndex(slot);
        if (!isItemValid(slot, stack)) return stack;
        if (!simulate) {
            ItemStack configured = stack.m_255036_(1);
            if (!configured.m_41782_()) {
                IntCircuitBehaviour.setCircuitConfiguration(configured, 0);
            }
            circuitSlot.getCircuitInventory().storage.setStackInSlot(0, configured);
        }
        return ItemStack.f_41583_;
    }
}
