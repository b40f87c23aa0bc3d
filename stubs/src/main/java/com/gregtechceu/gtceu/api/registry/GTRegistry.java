// Stand-in for GTCEu's GTRegistry: GTCEu's own registries (covers, machines, recipe types), keys to values.
package com.gregtechceu.gtceu.api.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class GTRegistry<K, V> {
    private final Map<K, V> registry = new LinkedHashMap<>();

    public <T extends V> T register(K key, T value) {
        if (registry.putIfAbsent(key, value) != null) throw new IllegalStateException("Key " + key + " is already registered");
        return value;
    }

    public V get(K key) {
        return registry.get(key);
    }

    public java.util.Set<K> keys() {
        return Collections.unmodifiableSet(registry.keySet());
    }
}
