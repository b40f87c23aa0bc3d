/*
 * Declares a harmful mob effect with colour 0x70405D and no behaviour of its own.
 */
package com.ralrinix.superflatcore.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class MachineSoulDispleasureEffect extends MobEffect {
    public MachineSoulDispleasureEffect() {
        super(MobEffectCategory.HARMFUL, 0x70405D);
    }
}
