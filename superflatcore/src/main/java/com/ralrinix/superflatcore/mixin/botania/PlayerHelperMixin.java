/*
 * These hooks make Botania's static PlayerHelper lookups accept a dominion wand wherever they are
 * asked for WandOfTheForestItem. Each of the three injections runs at the head of its helper. Each
 * acts only when the template is exactly WandOfTheForestItem.class; any other template, or no wand
 * found, lets the original lookup run unchanged. When a wand is found, setting the return value
 * cancels the original method.
 */
package com.ralrinix.superflatcore.mixin.botania;

import com.ralrinix.superflatcore.integration.botania.DominionWandBotaniaIntegration;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vazkii.botania.common.helper.PlayerHelper;
import vazkii.botania.common.item.WandOfTheForestItem;

@Mixin(value = PlayerHelper.class, remap = false)
public abstract class PlayerHelperMixin {

    @Inject(method = "hasHeldItemClass", at = @At("HEAD"), cancellable = true, remap = false)
    private static void superflatcore$acceptDominionWandHeld(Player player, Class<?> template, CallbackInfoReturnable<Boolean> cir) {
        // The template is compared by identity, so a subclass or any other template class is not
        // matched. The check covers both m_21205_ and m_21206_.
        if (template == WandOfTheForestItem.class
                && (DominionWandBotaniaIntegration.isDominionWand(player.m_21205_())
                || DominionWandBotaniaIntegration.isDominionWand(player.m_21206_()))) {
            // This answers true without running the original check for a real wand.
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "getFirstHeldItemClass", at = @At("HEAD"), cancellable = true, remap = false)
    private static void superflatcore$getDominionWandHeld(LivingEntity living, Class<?> template, CallbackInfoReturnable<ItemStack> cir) {
        if (template != WandOfTheForestItem.class) {
            return;
        }

        // The m_21205_ stack is tested before the m_21206_ stack, so when both hold a wand, the
        // m_21205_ stack is the one returned.
        ItemStack mainHand = living.m_21205_();
        if (DominionWandBotaniaIntegration.isDominionWand(mainHand)) {
            cir.setReturnValue(mainHand);
            return;
        }

        ItemStack offHand = living.m_21206_();
        if (DominionWandBotaniaIntegration.isDominionWand(offHand)) {
            cir.setReturnValue(offHand);
        }
    }

    @Inject(method = "getItemClassFromInventory", at = @At("HEAD"), cancellable = true, remap = false)
    private static void superflatcore$getDominionWandFromInventory(Player player, Class<?> template, CallbackInfoReturnable<ItemStack> cir) {
        if (template != WandOfTheForestItem.class) {
            return;
        }

        // Slots are scanned from index 0 up to m_6643_() minus one, and the first wand stack found
        // is returned. If no slot holds a wand, the original search still runs and may find a real
        // WandOfTheForestItem.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (DominionWandBotaniaIntegration.isDominionWand(stack)) {
                cir.setReturnValue(stack);
                return;
            }
        }
    }
}
