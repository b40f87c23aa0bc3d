/*
 * Widens GregTech's model-utility event listener list once its class has loaded.
 */
package com.ralrinix.superflatcore.mixin.client;

import com.gregtechceu.gtceu.client.util.ModelUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ModelUtils.class, remap = false)
public abstract class GTModelUtilsMixin {

    /**
     * Replaced with a copy-on-write list so listeners can be registered from other threads
     * while the list is being iterated.
     */
    @Shadow @Final @Mutable
    private static List<?> EVENT_LISTENERS;

    @Inject(method = "<clinit>", at = @At("TAIL"), remap = false)
    private static void superflatcore$makeListenerRegistrationThreadSafe(CallbackInfo ci) {
        // It runs at the end of the static initializer, copying the listeners already added there
        // into the new list, so none are lost. Iteration over this list then reads a snapshot, and
        // each write copies the backing array.
        EVENT_LISTENERS = new CopyOnWriteArrayList<>(EVENT_LISTENERS);
    }
}
