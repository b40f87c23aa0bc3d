// Stand-in for Forge's LazyOptional: a capability's value, made on first use, until it is invalidated.
package net.minecraftforge.common.util;

import java.util.Optional;

public final class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final NonNullSupplier<T> supplier;
    private T value;
    private boolean valid = true;

    private LazyOptional(NonNullSupplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public boolean isPresent() {
        return supplier != null && valid;
    }

    public Optional<T> resolve() {
        if (!isPresent()) return Optional.empty();
        if (value == null) value = supplier.get();
        return Optional.of(value);
    }

    public T orElse(T other) {
        return resolve().orElse(other);
    }

    /**
     * Only clears the flag; there are no listeners to notify, unlike Forge, where invalidate runs
     * those added by addListener.
     */
    public void invalidate() {
        valid = false;
    }
}
