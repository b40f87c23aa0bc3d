// Stand-in for Registrate's RegistryEntry: a registered entry, looked up through its RegistryObject.
package com.tterrag.registrate.util.entry;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.util.nullness.NonNullSupplier;
import net.minecraftforge.registries.RegistryObject;

public class RegistryEntry<T> implements NonNullSupplier<T> {
    private final AbstractRegistrate<?> owner;
    private final RegistryObject<T> delegate;

    public RegistryEntry(AbstractRegistrate<?> owner, RegistryObject<T> delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public T get() {
        return delegate.get();
    }
}
