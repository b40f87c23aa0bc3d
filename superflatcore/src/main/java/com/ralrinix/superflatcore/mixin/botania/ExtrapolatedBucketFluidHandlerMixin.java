package com.ralrinix.superflatcore.mixin.botania;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Removes the 1000 mB limit in Botania's extrapolated bucket handler's fill, so the whole
 * offered amount is accepted.
 */
@Pseudo
@Mixin(targets = "vazkii.botania.forge.CapabilityUtil$ExtrapolatedBucketFluidHandler", remap = false)
public abstract class ExtrapolatedBucketFluidHandlerMixin {
    @ModifyConstant(method = "fill", constant = @Constant(intValue = 1000), remap = false)
    private int superflatcore$increaseDeletionLimit(int original) {
        return Integer.MAX_VALUE;
    }
}
