// Stand-in for Mekanism's cached config values: a config value (its default here).
package mekanism.common.config.value;

import java.util.function.Supplier;

public class CachedValue<T> implements Supplier<T> {
    private final T value;

    public CachedValue(T defaultValue) {
        this.value = defaultValue;
    }

    @Override
    public T get() {
        return value;
    }
}
