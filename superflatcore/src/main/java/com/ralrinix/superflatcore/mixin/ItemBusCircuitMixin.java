/*
 * After an ItemBusPartMachine is constructed, passes input buses that have exactly one circuit
 * slot to ProgrammedCircuitInput.attach, along with the bus's main inventory. Output buses, and
 * buses with any other circuit slot count, are left as built.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.common.machine.multiblock.part.ItemBusPartMachine;
import com.ralrinix.superflatcore.machine.ProgrammedCircuitInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ItemBusPartMachine.class, remap = false)
public abstract class ItemBusCircuitMixin {
    @Inject(method = "<init>", at = @At("RETURN"))
    private void superflatcore$routeCircuits(final IMachineBlockEntity holder,
                                             final int tier,
                                             final IO io,
                                             final Object[] args,
                                             final CallbackInfo ci) {
        // The cast goes through Object because the mixin class is not declared as a subtype of
        // ItemBusPartMachine.
        final ItemBusPartMachine machine = (ItemBusPartMachine) (Object) this;
        // The hook runs at RETURN, so the constructor has already set up both inventories before
        // they are read here.
        if (io != IO.IN || machine.getCircuitInventory().getSlots() != 1) {
            return;
        }
        ProgrammedCircuitInput.attach(machine, machine.getInventory(), machine);
    }
}
