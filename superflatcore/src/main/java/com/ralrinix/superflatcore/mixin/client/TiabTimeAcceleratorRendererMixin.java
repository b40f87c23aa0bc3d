/*
 * Changes the speed label drawn by the time accelerator entity renderer for two negative time
 * rates, leaving every other rate's label as it was.
 */
package com.ralrinix.superflatcore.mixin.client;

import com.haoict.tiab.client.renderer.TimeAcceleratorEntityRenderer;
import com.haoict.tiab.common.entities.TimeAcceleratorEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(value = TimeAcceleratorEntityRenderer.class, remap = false)
public abstract class TiabTimeAcceleratorRendererMixin {
    @ModifyVariable(
            method = "render",
            at = @At("STORE"),
            ordinal = 0,
            remap = false
    )
    private String superflatcore$renderMachineSoulDispleasureMultiplier(final String displaySpeed,
                                                                        final TimeAcceleratorEntity entity) {
        // Rate -2 shows x0.25 and -1 shows x0.5, both with the §c red formatting code; any other
        // rate keeps the string render stored in its first String local.
        return switch (entity.getTimeRate()) {
            case -2 -> "§cx0.25";
            case -1 -> "§cx0.5";
            default -> displaySpeed;
        };
    }
}
