/*
 * Adds two behaviours to the Atomic Embers reactor port block. First, removing a formed port
 * radiates the reactor through MekanismRadiationIntegration. Second, the item test inside m_6227_
 * also accepts any stack that EmbersMalletIntegration recognises as a crafting mallet. The removal
 * hook mirrors the member-block hook but adds the FORMED condition.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.integration.embers.EmbersMalletIntegration;
import com.ralrinix.superflatcore.integration.mekanism.MekanismRadiationIntegration;
import com.shiory.atomicembers.feature.reactor.block.ReactorPortBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(
        targets = "com.shiory.atomicembers.feature.reactor.block.ReactorPortBlock",
        remap = false)
public abstract class AtomicReactorPortBlockMixin {
    @Inject(method = "m_6810_", at = @At("HEAD"), remap = false)
    private void superflatcore$radiateOnRemove(
            BlockState state,
            Level level,
            BlockPos pos,
            BlockState newState,
            boolean moving,
            CallbackInfo ci) {
        // Same filters as for member blocks, plus the port's FORMED property must be true.
        // Example: a port that was placed but never formed is removed with FORMED false, so the
        // check fails and nothing is radiated.
        if (!moving
                && state.m_60734_() != newState.m_60734_()
                && level instanceof ServerLevel server
                && state.m_61143_(ReactorPortBlock.FORMED)) {
            MekanismRadiationIntegration.radiateReactorAt(server, pos);
        }
    }

    /**
     * Redirects each m_150930_(Item) call in m_6227_. The original test runs first and is OR-ed
     * with the mallet check, so any stack that matched before still matches.
     * EmbersMalletIntegration is consulted only when the original test fails.
     */
    @Redirect(
            method = "m_6227_",
            at =
                    @At(
                            value = "INVOKE",
                            target =
                                    "Lnet/minecraft/world/item/ItemStack;m_150930_(Lnet/minecraft/world/item/Item;)Z"),
            remap = false)
    private boolean superflatcore$acceptCraftingMallet(
            ItemStack stack, Item item) {
        return stack.m_150930_(item)
                || EmbersMalletIntegration.isCraftingMallet(stack);
    }
}
