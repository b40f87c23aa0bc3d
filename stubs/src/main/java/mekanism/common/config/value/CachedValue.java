// Stand-in for Mekanism's cached config values: a value with its default, settable.
package mekanism.common.config.value;

import java.util.function.Supplier;

public class CachedValue<T> implements Supplier<T> {
    private T value;

    public CachedValue(T defaultValue) {
        this.value = defaultValue;
    }

    @Override
    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
