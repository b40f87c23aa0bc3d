/*
 * Keeps radioactive fluids out of GregTech quantum tank fluid caches by cutting two cache methods
 * short at their head whenever RadioactiveFluidPolicy flags the stack. Both fill and isFluidValid
 * are patched, so neither a direct fill nor a validity check admits such fluid. The mixin is
 * marked @Pseudo, so it does not need the target class at compile time.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.integration.radioactive.RadioactiveFluidPolicy;

import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(
    targets = "com.gregtechceu.gtceu.common.machine.storage.QuantumTankMachine$FluidCache",
    remap = false
)
public abstract class GTQuantumTankFluidCacheMixin {
    @Inject(method = "fill", at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$rejectRadioactive(
        final FluidStack stack,
        final IFluidHandler.FluidAction action,
        final CallbackInfoReturnable<Integer> callback
    ) {
        if (RadioactiveFluidPolicy.isRadioactive(stack)) {
            // Returning 0 reports that nothing was accepted, whether the fill is simulated or
            // executed, and the original fill body never runs.
            callback.setReturnValue(0);
        }
    }

    @Inject(
        method = "isFluidValid",
        at = @At("HEAD"),
        cancellable = true,
        remap = false
    )
    private void superflatcore$rejectRadioactiveValid(
        final int tank,
        final FluidStack stack,
        final CallbackInfoReturnable<Boolean> callback
    ) {
        if (RadioactiveFluidPolicy.isRadioactive(stack)) {
            // This only rejects. For any other fluid, the original method still decides.
            callback.setReturnValue(false);
        }
    }
}
