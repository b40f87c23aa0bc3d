/*
 * Declares a beneficial mob effect that sets the saturation of server-side players to zero on
 * every tick while it is active. It skips this only when the natural-regeneration rule is on, the
 * player passes m_36325_, and saturation is above zero.
 */
package com.ralrinix.superflatcore.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.GameRules;

public final class NourishmentEffect extends MobEffect {
    public NourishmentEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xF3B300);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Client-side levels and non-player entities are left untouched.
        if (entity.m_9236_().f_46443_ || !(entity instanceof Player player)) {
            return;
        }

        // Drain saturation every tick unless it is currently fuelling natural regeneration
        FoodData foodData = player.m_36324_();
        boolean regenerationWithSaturation = player.m_9236_().m_46469_().m_46207_(GameRules.f_46139_)
                && player.m_36325_()
                && foodData.m_38722_() > 0.0F;
        // Setting the value to 0.0F when the player already has none does nothing, so the call
        // needs no guard of its own.
        if (!regenerationWithSaturation) {
            foodData.m_150378_(0.0F);
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Returning true regardless of duration and amplifier is what lets the drain in m_6742_
        // run on every tick.
        return true;
    }
}
