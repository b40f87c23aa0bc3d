// Stand-in for GTCEu's ItemBusPartMachine: an item input or output bus; input buses have a circuit slot.
package com.gregtechceu.gtceu.common.machine.multiblock.part;

import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.feature.IHasCircuitSlot;
import com.gregtechceu.gtceu.api.machine.multiblock.part.TieredIOPartMachine;
import com.gregtechceu.gtceu.api.machine.trait.NotifiableItemStackHandler;
import com.gregtechceu.gtceu.common.item.IntCircuitBehaviour;

public class ItemBusPartMachine extends TieredIOPartMachine implements IHasCircuitSlot {
    private final NotifiableItemStackHandler inventory;
    private final NotifiableItemStackHandler circuitInventory;

    public ItemBusPartMachine(IMachineBlockEntity holder, int tier, IO io, Object... args) {
        super(holder, tier, io);
        this.inventory = new NotifiableItemStackHandler(this, getInventorySize(), io);
        this.circuitInventory = new NotifiableItemStackHandler(this, io == IO.IN ? 1 : 0, IO.IN, IO.NONE)
                .setFilter(IntCircuitBehaviour::isIntegratedCircuit);
    }

    /** (tier + 1)² slots, at most 25. */
    protected int getInventorySize() {
        int size = Math.min(4, tier) + 1;
        return size * size;
    }

    public NotifiableItemStackHandler getInventory() {
        return inventory;
    }

    @Override
    public NotifiableItemStackHandler getCircuitInventory() {
        return circuitInventory;
    }
}
