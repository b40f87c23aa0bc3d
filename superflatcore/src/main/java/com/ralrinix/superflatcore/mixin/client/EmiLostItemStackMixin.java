/*
 * Adds a filter that hides the KubeJS "lost_item" stack from EMI's stack list. It is registered at
 * the start of each bake, before EMI uses its invalidator list.
 */
package com.ralrinix.superflatcore.mixin.client;

import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.registry.EmiStackList;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = EmiStackList.class, remap = false)
public abstract class EmiLostItemStackMixin {

    @Shadow
    public static List<Predicate<EmiStack>> invalidators;

    /**
     * A single shared predicate instance lets the contains check below find an earlier
     * registration by identity.
     */
    @Unique
    private static final Predicate<EmiStack> superflatcore$hideLostItem =
            EmiLostItemStackMixin::superflatcore$isLostItem;

    @Inject(method = "bake", at = @At("HEAD"), remap = false)
    private static void superflatcore$registerLostItemFilter(CallbackInfo ci) {
        // Bake can run more than once; the check keeps the list to one copy of this filter.
        if (!invalidators.contains(superflatcore$hideLostItem)) {
            invalidators.add(superflatcore$hideLostItem);
        }
    }

    @Unique
    private static boolean superflatcore$isLostItem(EmiStack stack) {
        ResourceLocation id = stack.getId();
        // Stacks with a null id never match. Only the exact id kubejs:lost_item is hidden.
        return id != null && id.equals(new ResourceLocation("kubejs", "lost_item"));
    }
}
