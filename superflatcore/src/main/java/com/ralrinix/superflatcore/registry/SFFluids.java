/*
 * Holds a deferred fluid register under the "superflatcore" namespace and attaches it to the mod
 * event bus.
 */
package com.ralrinix.superflatcore.registry;

import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public final class SFFluids {
    public static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(ForgeRegistries.FLUIDS, "superflatcore");

    private SFFluids() {
    }

    public static void register(IEventBus modBus) {
        // Needs the mod event bus; entries added to FLUIDS are registered when the fluid registry
        // event fires on that bus.
        FLUIDS.register(modBus);
    }
}
