// Stand-in for Create's SimpleRegistry: values by key.
package com.simibubi.create.api.registry;

import java.util.HashMap;
import java.util.Map;

public final class SimpleRegistry<K, V> {
    private final Map<K, V> values = new HashMap<>();

    private SimpleRegistry() {
    }

    public static <K, V> SimpleRegistry<K, V> create() {
        return new SimpleRegistry<>();
    }

    public void register(K key, V value) {
        if (values.putIfAbsent(key, value) != null) throw new IllegalArgumentException("Value already registered for " + key);
    }

    public V get(K key) {
        return values.get(key);
    }
}
