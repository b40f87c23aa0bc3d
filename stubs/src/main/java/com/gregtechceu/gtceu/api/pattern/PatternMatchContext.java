// Stand-in for GTCEu's PatternMatchContext: values a structure check collects (e.g. the coil type).
package com.gregtechceu.gtceu.api.pattern;

import java.util.HashMap;
import java.util.Map;

public class PatternMatchContext {
    private final Map<String, Object> data = new HashMap<>();

    public void reset() {
        data.clear();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) data.get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrPut(String key, T initialValue) {
        return (T) data.computeIfAbsent(key, k -> initialValue);
    }
}
