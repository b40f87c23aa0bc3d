/*
 * Gives the TagPrefix named raw_ceramic_block a fixed translation key from this mod instead of the
 * one getUnlocalizedName would build. Every other prefix keeps its normal key.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.data.tag.TagPrefix;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TagPrefix.class, remap = false)
public abstract class GTCeramicTagPrefixMixin {

    /**
     * Shadow of the prefix's own name, read to pick out the single prefix to rename.
     */
    @Shadow
    @Final
    public String name;

    @Inject(method = "getUnlocalizedName()Ljava/lang/String;", at = @At("HEAD"), cancellable = true)
    private void superflatcore$rawCeramicName(CallbackInfoReturnable<String> cir) {
        // equals is called on the literal, so a null name simply fails to match.
        if ("raw_ceramic_block".equals(name)) {
            cir.setReturnValue("tagprefix.superflatcore.raw_ceramic_block");
        }
    }
}
