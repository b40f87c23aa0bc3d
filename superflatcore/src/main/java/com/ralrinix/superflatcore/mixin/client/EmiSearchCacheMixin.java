/*
 * Puts a saved cache in front of EMI's search index build.
 */
package com.ralrinix.superflatcore.mixin.client;

import com.ralrinix.superflatcore.integration.emi.EmiSearchCache;

import dev.emi.emi.search.EmiSearch;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = EmiSearch.class, remap = false)
public abstract class EmiSearchCacheMixin {

    @Inject(method = "bake", at = @At("HEAD"), cancellable = true, remap = false)
    private static void superflatcore$loadSearchCache(CallbackInfo ci) {
        // When the cache loads, cancelling at the start skips the whole original bake. The
        // return-time injection below then does not run, because the early return is not one of
        // the method's own returns.
        if (EmiSearchCache.load()) {
            ci.cancel();
        }
    }

    @Inject(method = "bake", at = @At("RETURN"), remap = false)
    private static void superflatcore$saveSearchCache(CallbackInfo ci) {
        // It saves only after a full bake has completed. The save work is handed to
        // EmiSearchCache's async routine rather than done inline.
        EmiSearchCache.saveAsync();
    }
}
