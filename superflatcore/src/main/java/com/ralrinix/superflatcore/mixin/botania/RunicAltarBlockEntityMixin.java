/*
 * At the head of the runic altar block entity's addItem, this returns false whenever the offered
 * stack is a dominion wand. The altar's own insertion logic therefore never runs for the wand.
 */
package com.ralrinix.superflatcore.mixin.botania;

import com.ralrinix.superflatcore.integration.botania.DominionWandBotaniaIntegration;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vazkii.botania.common.block.block_entity.RunicAltarBlockEntity;

@Mixin(value = RunicAltarBlockEntity.class, remap = false)
public abstract class RunicAltarBlockEntityMixin {

    @Inject(method = "addItem", at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$doNotInsertDominionWand(Player player, ItemStack stack, InteractionHand hand,
                                                        CallbackInfoReturnable<Boolean> cir) {
        // Any stack that is not a dominion wand leaves the callback unset and reaches the original
        // addItem unchanged.
        if (DominionWandBotaniaIntegration.isDominionWand(stack)) {
            cir.setReturnValue(false);
        }
    }
}
