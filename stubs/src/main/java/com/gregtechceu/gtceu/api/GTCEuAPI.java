// Stand-in for GTCEu's GTCEuAPI: the material manager, the high-tier switch and GTCEu's registry events.
package com.gregtechceu.gtceu.api;

import com.gregtechceu.gtceu.api.data.chemical.material.MaterialRegistryManager;

import java.util.function.BiConsumer;

import net.minecraftforge.eventbus.api.GenericEvent;

public final class GTCEuAPI {
    public static final MaterialRegistryManager materialManager = new MaterialRegistryManager();
    private static boolean highTier;
    /** The heating coils (filled by GTBlocks), by coil type. */
    public static final java.util.Map<com.gregtechceu.gtceu.api.block.ICoilType,
            java.util.function.Supplier<? extends net.minecraft.world.level.block.Block>> HEATING_COILS =
            new java.util.LinkedHashMap<>();

    private GTCEuAPI() {
    }

    public static boolean isHighTier() {
        return highTier;
    }

    /** A GTCEu registry event: listeners register their entries of type V by key. */
    public static class RegisterEvent<K, V> extends GenericEvent<V> {
        private final BiConsumer<K, V> registry;

        public RegisterEvent(Class<V> type, BiConsumer<K, V> registry) {
            super(type);
            this.registry = registry;
        }

        public void register(K key, V value) {
            registry.accept(key, value);
        }
    }
}
