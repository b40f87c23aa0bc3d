/*
 * Changes what a soft mallet click on a MetaMachine does when it switches a machine off. The
 * redirect still makes the original setWorkingEnabled call. Unless player.m_6144_() is true, it
 * then forces the recipe logic straight into SUSPEND. The constant modification swaps the message
 * key to match: disabled for the immediate stop, and the original disabled_cycle key when m_6144_
 * is true.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.capability.IControllable;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.IRecipeLogicMachine;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;

import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = MetaMachine.class, remap = false)
public abstract class SoftMalletInstantStopMixin {

    @Redirect(method = "onSoftMalletClick", remap = false,
            at = @At(value = "INVOKE",
                    target = "Lcom/gregtechceu/gtceu/api/capability/IControllable;setWorkingEnabled(Z)V"))
    private void superflatcore$stopImmediately(IControllable controllable, boolean workingEnabled, Player player,
                                               InteractionHand hand, Direction side, BlockHitResult hit) {
        // The original call is kept first, so the working flag changes in every case and the later
        // steps only add to it.
        controllable.setWorkingEnabled(workingEnabled);

        // Enabling, or any click with m_6144_ true, keeps the original behaviour unchanged.
        if (workingEnabled || player.m_6144_()) {
            return;
        }

        RecipeLogic recipeLogic;
        // The controllable is either a machine exposing its RecipeLogic or a RecipeLogic itself;
        // anything else gets no immediate stop.
        if (controllable instanceof IRecipeLogicMachine machine) {
            recipeLogic = machine.getRecipeLogic();
        } else if (controllable instanceof RecipeLogic logic) {
            recipeLogic = logic;
        } else {
            return;
        }

        // Clears the suspend-after-finish flag and then sets status SUSPEND directly, rather than
        // leaving the stop to happen after the current recipe.
        recipeLogic.setSuspendAfterFinish(false);
        recipeLogic.setStatus(RecipeLogic.Status.SUSPEND);
    }

    @ModifyConstant(method = "onSoftMalletClick", remap = false,
            constant = @Constant(stringValue = "behaviour.soft_hammer.disabled_cycle"))
    private String superflatcore$immediateStopMessage(String original, Player player, InteractionHand hand,
                                                      Direction side, BlockHitResult hit) {
        // Both hooks test m_6144_ the same way, so the message shown matches the path the redirect
        // took.
        return player.m_6144_() ? original : "behaviour.soft_hammer.disabled";
    }
}
