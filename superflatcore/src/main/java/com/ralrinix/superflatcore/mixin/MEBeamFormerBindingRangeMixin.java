/*
 * Raises the range limits in the ME Beam Former laser binding tool's m_6225_ method, and swaps its
 * out-of-range message key for one under superflatcore.
 */
package com.ralrinix.superflatcore.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "com.mebeamformer.item.LaserBindingTool", remap = false)
public abstract class MEBeamFormerBindingRangeMixin {
    /**
     * Every int constant 16 or 32 in that method becomes 128, whatever it is used for there.
     */
    @ModifyConstant(
        method = "m_6225_",
        constant = { @Constant(intValue = 16), @Constant(intValue = 32) },
        remap = false
    )
    private int superflatcore$extendOmniBeamRange(final int original) {
        return 128;
    }

    @ModifyConstant(
        method = "m_6225_",
        constant = @Constant(stringValue = "tooltip.me_beam_former.binding.out_of_range"),
        remap = false
    )
    private String superflatcore$updateOmniRangeMessage(final String original) {
        return "superflatcore.me_beam_former.binding.out_of_range";
    }
}
