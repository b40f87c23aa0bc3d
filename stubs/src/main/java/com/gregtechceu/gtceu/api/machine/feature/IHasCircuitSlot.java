// Stand-in for GTCEu's IHasCircuitSlot: a machine with a programmed-circuit slot.
package com.gregtechceu.gtceu.api.machine.feature;

import com.gregtechceu.gtceu.api.machine.trait.NotifiableItemStackHandler;

public interface IHasCircuitSlot {
    default boolean isCircuitSlotEnabled() {
        return true;
    }

    NotifiableItemStackHandler getCircuitInventory();
}
