// Stand-in for Minecraft's MobEffects: the vanilla effects the mod names, registered under their minecraft: ids.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class MobEffects {
    /** MOVEMENT_SPEED */
    public static final MobEffect f_19596_ = register("speed", new MobEffect(MobEffectCategory.BENEFICIAL, 0x33EBFF));
    /** CONFUSION */
    public static final MobEffect f_19604_ = register("nausea", new MobEffect(MobEffectCategory.HARMFUL, 0x551D4A));

    private MobEffects() {
    }

    private static MobEffect register(String name, MobEffect effect) {
        Registry<MobEffect> registry = BuiltInRegistries.registry(ResourceKey.m_135788_(new ResourceLocation("mob_effect")));
        return Registry.m_122965_(registry, new ResourceLocation("minecraft", name), effect);
    }
}
