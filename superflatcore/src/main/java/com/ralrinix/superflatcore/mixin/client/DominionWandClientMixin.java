/*
 * Adds a client-side branch at the end of DominionWand's m_7203_ handler. When the Botania
 * integration allows toggling for the held stack and the player is looking at air, it runs the
 * Botania use logic, shows the stack's name overlay, and replaces the returned result with one
 * built from that stack.
 */
package com.ralrinix.superflatcore.mixin.client;

import com.hollingsworth.arsnouveau.common.items.DominionWand;
import com.ralrinix.superflatcore.client.DominionWandClientIntegration;
import com.ralrinix.superflatcore.integration.botania.DominionWandBotaniaIntegration;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * With remap set to false here and on the injection, the target names are used exactly as written.
 */
@Mixin(value = DominionWand.class, remap = false)
public abstract class DominionWandClientMixin {
    @Inject(method = "m_7203_", at = @At("TAIL"), cancellable = true, remap = false)
    private void superflatcore$showBotaniaWandModeName(
            Level level,
            Player player,
            InteractionHand hand,
            CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir
    ) {
        ItemStack stack = player.m_21120_(hand);
        // If either check fails, the result the wand already returned is left unchanged.
        if (!DominionWandBotaniaIntegration.canToggleBotaniaMode(player, stack) || !DominionWandClientIntegration.isLookingAtAir(player)) {
            return;
        }
        DominionWandBotaniaIntegration.use(level, player, hand);
        DominionWandClientIntegration.showSelectedItemName(stack);
        // Setting a return value is allowed only because the injection is marked cancellable, and
        // it overrides the wand's own result.
        cir.setReturnValue(InteractionResultHolder.m_19090_(stack));
    }
}
