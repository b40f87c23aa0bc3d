/*
 * When EMI's JEI bridge supplies the bookmark overlay, this answers the bookmark-list request from
 * ExtendedAE Plus's JEI proxy with EMI favorites. Each favorite is converted to JEI typed
 * ingredients. If the runtime is missing, or the overlay is a different kind, the original method
 * runs.
 */
package com.ralrinix.superflatcore.mixin.client;

import dev.emi.emi.jemi.JemiUtil;
import dev.emi.emi.jemi.runtime.JemiBookmarkOverlay;
import dev.emi.emi.runtime.EmiFavorites;

import java.util.List;
import java.util.Optional;

import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.runtime.IJeiRuntime;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.extendedae_plus.integration.jei.JeiRuntimeProxy", remap = false)
public abstract class ExtendedAEPlusJeiRuntimeProxyMixin {

    /**
     * This shadows the proxy's runtime getter, so its body is never used.
     */
    @Shadow
    public static IJeiRuntime get() {
        throw new AssertionError();
    }

    @Inject(method = "getBookmarkList", at = @At("HEAD"), cancellable = true, remap = false)
    private static void superflatcore$readEmiBookmarks(CallbackInfoReturnable<List<? extends ITypedIngredient<?>>> cir) {
        IJeiRuntime runtime = get();
        if (runtime != null && runtime.getBookmarkOverlay() instanceof JemiBookmarkOverlay) {
            // Each favorite may contribute several stacks, and their order is kept. Stacks with no
            // JEI typed equivalent give an empty Optional and are dropped rather than failing the
            // call.
            cir.setReturnValue(EmiFavorites.favorites.stream()
                    .flatMap(favorite -> favorite.getEmiStacks().stream())
                    .map(JemiUtil::getTyped)
                    .flatMap(Optional::stream)
                    .toList());
        }
    }
}
