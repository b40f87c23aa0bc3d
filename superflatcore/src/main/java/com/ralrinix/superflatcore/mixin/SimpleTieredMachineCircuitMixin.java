/*
 * After the SimpleTieredMachine constructor with this argument list returns, passes the new
 * machine and its importItems handler to ProgrammedCircuitInput.attach, so the circuit routing is
 * set up once for each machine as it is created.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.SimpleTieredMachine;
import com.ralrinix.superflatcore.machine.ProgrammedCircuitInput;

import it.unimi.dsi.fastutil.ints.Int2IntFunction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SimpleTieredMachine.class, remap = false)
public abstract class SimpleTieredMachineCircuitMixin {

    @Inject(method = "<init>", at = @At("RETURN"))
    private void superflatcore$routeCircuits(IMachineBlockEntity holder, int tier,
                                             Int2IntFunction tankScalingFunction, Object[] args, CallbackInfo ci) {
        SimpleTieredMachine machine = (SimpleTieredMachine) (Object) this;
        // Runs at RETURN so the fields set by the constructor, including importItems, are in place
        // before attach reads them; the machine itself is passed in two argument positions.
        ProgrammedCircuitInput.attach(machine, machine.importItems, machine);
    }
}
