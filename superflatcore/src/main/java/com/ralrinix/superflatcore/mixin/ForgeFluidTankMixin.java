/*
 * Makes FluidTank.fill return 0 before any filling logic when the offered fluid is radioactive,
 * unless the tank object also implements IRadioactiveFluidStorage. RadioactiveFluidPolicy decides
 * which fluids count as radioactive.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.integration.radioactive.IRadioactiveFluidStorage;
import com.ralrinix.superflatcore.integration.radioactive.RadioactiveFluidPolicy;

import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = FluidTank.class, remap = false)
public abstract class ForgeFluidTankMixin {

    @Inject(method = "fill", at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$rejectRadioactive(FluidStack resource, IFluidHandler.FluidAction action,
            CallbackInfoReturnable<Integer> cir) {
        // The check is on this, the tank itself, so a tank class opts in by implementing the
        // marker interface. SIMULATE and EXECUTE are refused alike.
        if (RadioactiveFluidPolicy.isRadioactive(resource) && !(this instanceof IRadioactiveFluidStorage)) {
            cir.setReturnValue(0);
        }
    }
}
