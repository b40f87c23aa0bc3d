/*
 * Replaces the int constant 32 in scanForTarget with 128 for both the beam former block entity and
 * the part, so both scan the same distance.
 */
package com.ralrinix.superflatcore.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = {
    "com.mebeamformer.blockentity.BeamFormerBlockEntity",
    "com.mebeamformer.part.BeamFormerPart"
}, remap = false)
public abstract class MEBeamFormerRangeMixin {
    @ModifyConstant(
        method = "scanForTarget",
        constant = @Constant(intValue = 32),
        remap = false
    )
    private int superflatcore$extendStraightBeamRange(final int original) {
        return 128;
    }
}
