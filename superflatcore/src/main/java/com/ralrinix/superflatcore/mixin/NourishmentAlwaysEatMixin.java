/*
 * Makes Player's canEat return true whenever m_21023_ holds for SFMobEffects.NOURISHMENT;
 * otherwise canEat runs unchanged, including its own ignoreHunger handling.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.registry.SFMobEffects;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class NourishmentAlwaysEatMixin {

    @Inject(method = "canEat", at = @At("HEAD"), cancellable = true)
    private void superflatcore$eatWhileNourished(boolean ignoreHunger, CallbackInfoReturnable<Boolean> cir) {
        // ignoreHunger is not consulted here, so a true result applies whatever value was passed.
        if (((Player) (Object) this).m_21023_(SFMobEffects.NOURISHMENT.get())) {
            cir.setReturnValue(true);
        }
    }
}
