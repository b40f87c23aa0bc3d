/*
 * Strips the KubeJS "lost_item" stack from every list of stacks that a tag ingredient expands to
 * in EMI.
 */
package com.ralrinix.superflatcore.mixin.client;

import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.stack.TagEmiIngredient;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TagEmiIngredient.class, remap = false)
public abstract class EmiLostItemTagMixin {

    /**
     * It runs on return and replaces the computed list with a filtered copy. The copy comes from
     * Stream.toList, so it is unmodifiable. If every stack was the lost item, the result is empty.
     */
    @Inject(method = "getEmiStacks", at = @At("RETURN"), cancellable = true, remap = false)
    private void superflatcore$filterLostItems(CallbackInfoReturnable<List<EmiStack>> cir) {
        cir.setReturnValue(cir.getReturnValue().stream()
                .filter(stack -> !superflatcore$isLostItem(stack))
                .toList());
    }

    private static boolean superflatcore$isLostItem(EmiStack stack) {
        ResourceLocation id = stack.getId();
        // A null id never matches, so stacks without an id are kept.
        return id != null && id.equals(new ResourceLocation("kubejs", "lost_item"));
    }
}
