/*
 * Replaces the FluidStack test lambda in LatexProcessingUnitTile so that its result depends only
 * on whether the stack's fluid matches the fluid registered as ralrinix:latex.
 */
package com.ralrinix.superflatcore.mixin;

import com.buuz135.industrial.block.core.tile.LatexProcessingUnitTile;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = LatexProcessingUnitTile.class, remap = false)
public abstract class LatexProcessingUnitTileMixin {
    @Unique
    private static final ResourceLocation SUPERFLATCORE$RALRINIX_LATEX_ID =
            new ResourceLocation("ralrinix", "latex");

    /**
     * A return value is set on every call at the head, so the original lambda body never runs.
     */
    @Inject(method = "lambda$new$0", at = @At("HEAD"), cancellable = true, remap = false)
    private static void superflatcore$useRalrinixLatex(final FluidStack fluidStack,
                                                      final CallbackInfoReturnable<Boolean> cir) {
        // The fluid is looked up on every test. If ralrinix:latex is absent the lookup gives null
        // and the test returns false for every fluid; otherwise the result is whatever the stack's
        // fluid m_6212_ returns for it.
        final Fluid ralrinixLatex = ForgeRegistries.FLUIDS.getValue(SUPERFLATCORE$RALRINIX_LATEX_ID);
        cir.setReturnValue(ralrinixLatex != null && fluidStack.getFluid().m_6212_(ralrinixLatex));
    }
}
