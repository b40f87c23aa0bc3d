/*
 * Beneficial mob effect with a fixed colour value and no extra behaviour.
 */
package com.ralrinix.superflatcore.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class MachineSoulJoyEffect extends MobEffect {

    public MachineSoulJoyEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xF0C858);
    }
}
