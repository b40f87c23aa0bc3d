/*
 * Before Titanium's AugmentWrapper checks whether a stack is an augment, or reads its augment
 * values, this calls IndustrialForegoingAugments to fill in missing data on that stack. Neither
 * injection is cancellable, so the original methods always run afterwards and return their own
 * results.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.integration.industrial.IndustrialForegoingAugments;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.hrznstudio.titanium.item.AugmentWrapper", remap = false)
public abstract class IndustrialForegoingAugmentMixin {
    @Inject(method = "isAugment", at = @At("HEAD"), remap = false)
    private static void superflatcore$initializeAugmentRecognition(final ItemStack stack,
                                                                    final CallbackInfoReturnable<Boolean> callback) {
        // This runs on every isAugment call, before the original method reads the stack.
        IndustrialForegoingAugments.initializeMissingData(stack);
    }

    @Inject(method = "getAugment", at = @At("HEAD"), remap = false)
    private static void superflatcore$initializeAugmentProperties(final ItemStack stack,
                                                                   final CallbackInfoReturnable<?> callback) {
        // This matches the isAugment hook, so getAugment also sees the prepared stack.
        IndustrialForegoingAugments.initializeMissingData(stack);
    }
}
