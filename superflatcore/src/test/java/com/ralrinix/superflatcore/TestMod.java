package com.ralrinix.superflatcore;

import loader.ForgeLoader;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Loads the mod through the loader stand-in, once per test JVM. Transitional: until SuperFlatCore itself compiles,
 * {@link #construct} does, in its order, the steps of SuperFlatCore's constructor whose classes are in the build
 * (the loader calls it in the constructor's place). Issue 9 removes it and the loader constructs SuperFlatCore.
 */
final class TestMod {
    private TestMod() {
    }

    static void load() {
        ForgeLoader.start(TestMod::construct);
    }

    private static void construct(IEventBus modEventBus) {
        // SuperFlatCore's constructor lines go here as their classes come into the build
    }
}
