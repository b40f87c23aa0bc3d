/*
 * At the head of m_6227_, this makes the mana enchanter block step aside for a dominion wand. The
 * stack in the interacting hand is tested, and a wand short-circuits the method with
 * InteractionResult.PASS. Any other stack leaves the callback untouched, so the enchanter's normal
 * click logic runs.
 */
package com.ralrinix.superflatcore.mixin.botania;

import com.ralrinix.superflatcore.integration.botania.DominionWandBotaniaIntegration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vazkii.botania.common.block.mana.ManaEnchanterBlock;

@Mixin(value = ManaEnchanterBlock.class, remap = false)
public abstract class ManaEnchanterBlockMixin {

    @Inject(method = "m_6227_", at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$passDominionWand(BlockState state, Level level, BlockPos pos, Player player,
                                                 InteractionHand hand, BlockHitResult hit,
                                                 CallbackInfoReturnable<InteractionResult> cir) {
        // The check uses the interacting hand only. A wand in the opposite hand has no effect on
        // this click.
        if (DominionWandBotaniaIntegration.isDominionWand(player.m_21120_(hand))) {
            // Setting the return value cancels the rest of m_6227_, so none of the enchanter's own
            // handling runs for the wand.
            cir.setReturnValue(InteractionResult.PASS);
        }
    }
}
