/*
 * Registers three mob effects under the superflatcore namespace on a single DeferredRegister. Each
 * effect is created through its class's no-argument constructor, and only when the register
 * resolves the entry. register() attaches the register to the mod event bus and has to be called,
 * or none of the three effects is ever created.
 */
package com.ralrinix.superflatcore.registry;

import com.ralrinix.superflatcore.effect.MachineSoulDispleasureEffect;
import com.ralrinix.superflatcore.effect.MachineSoulJoyEffect;
import com.ralrinix.superflatcore.effect.NourishmentEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class SFMobEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "superflatcore");

    public static final RegistryObject<MobEffect> MACHINE_SOUL_JOY = MOB_EFFECTS.register("machine_soul_joy",
            MachineSoulJoyEffect::new);

    public static final RegistryObject<MobEffect> NOURISHMENT = MOB_EFFECTS.register("nourishment", NourishmentEffect::new);

    public static final RegistryObject<MobEffect> MACHINE_SOUL_DISPLEASURE = MOB_EFFECTS.register("machine_soul_displeasure",
            MachineSoulDispleasureEffect::new);

    private SFMobEffects() {
    }

    public static void register(IEventBus modBus) {
        MOB_EFFECTS.register(modBus);
    }
}
