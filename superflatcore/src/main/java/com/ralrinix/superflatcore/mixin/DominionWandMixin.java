/*
 * Routes the Dominion Wand's block use, air use, inventory tick and tooltip through
 * DominionWandBotaniaIntegration. For block use, the integration is tried first and any result
 * other than PASS replaces the wand's own. Air use is handled twice. At the head, the wand's own
 * air handling is cut off when the integration reports that the player already used the wand on a
 * block this tick. At the tail, the integration's toggle result replaces the computed return
 * value. Because a head cancel returns at once, the tail handler never runs on a tick the head
 * handler cancelled.
 */
package com.ralrinix.superflatcore.mixin;

import com.hollingsworth.arsnouveau.common.items.DominionWand;
import com.ralrinix.superflatcore.integration.botania.DominionWandBotaniaIntegration;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = DominionWand.class, remap = false)
public abstract class DominionWandMixin {
    /**
     * Runs before the wand's handling of a UseOnContext. A PASS from the integration lets the
     * original method run untouched, while any other result cancels it and becomes the return
     * value.
     */
    @Inject(method = "m_6225_", at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$useAsBotaniaWand(final UseOnContext context,
            final CallbackInfoReturnable<InteractionResult> cir) {
        final InteractionResult result = DominionWandBotaniaIntegration.useOn(context);
        if (result != InteractionResult.PASS) {
            cir.setReturnValue(result);
        }
    }

    @Inject(method = "m_7203_", at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$blockAirModeAfterBlockUse(final Level level, final Player player,
            final InteractionHand hand,
            final CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        final ItemStack stack = player.m_21120_(hand);
        // All three checks must hold. player.m_36341_() is tested first, and the integration must
        // both recognise the stack as a Dominion Wand and have recorded a block use for this
        // player in the current tick.
        if (player.m_36341_() && DominionWandBotaniaIntegration.isDominionWand(stack) &&
                DominionWandBotaniaIntegration.wasUsedOnBlockThisTick(player)) {
            cir.setReturnValue(InteractionResultHolder.m_19098_(stack));
        }
    }

    /**
     * The original return value is already computed here. It is overridden only when
     * level.f_46443_ is false and the integration allows a mode toggle for this player and stack.
     */
    @Inject(method = "m_7203_", at = @At("TAIL"), cancellable = true, remap = false)
    private void superflatcore$toggleBotaniaWandMode(final Level level, final Player player,
            final InteractionHand hand,
            final CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        final ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_ && DominionWandBotaniaIntegration.canToggleBotaniaMode(player, stack)) {
            cir.setReturnValue(DominionWandBotaniaIntegration.use(level, player, hand));
        }
    }

    /**
     * Runs after the wand's own tick on every call and forwards all arguments unchanged.
     */
    @Inject(method = "m_6883_", at = @At("TAIL"), remap = false)
    private void superflatcore$clearInvalidBotaniaBinding(final ItemStack stack, final Level level,
            final Entity entity, final int slot, final boolean selected, final CallbackInfo ci) {
        DominionWandBotaniaIntegration.inventoryTick(stack, level, entity, slot, selected);
    }

    /**
     * Appends after the wand's own tooltip lines, so the Botania lines appear last.
     */
    @Inject(method = "m_7373_", at = @At("TAIL"), remap = false)
    private void superflatcore$appendBotaniaWandMode(final ItemStack stack, final Level level,
            final List<Component> tooltip, final TooltipFlag flag, final CallbackInfo ci) {
        DominionWandBotaniaIntegration.appendBotaniaTooltip(stack, tooltip);
    }
}
