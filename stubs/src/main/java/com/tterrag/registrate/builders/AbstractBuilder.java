// Stand-in for Registrate's AbstractBuilder: keeps an entry's name, onRegister callbacks and tags, and queues the
// entry with its owner on register().
package com.tterrag.registrate.builders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.util.entry.RegistryEntry;
import com.tterrag.registrate.util.nullness.NonNullConsumer;
import com.tterrag.registrate.util.nullness.NonNullFunction;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.RegistryObject;

public abstract class AbstractBuilder<R, T extends R, P, S extends AbstractBuilder<R, T, P, S>> {
    private final AbstractRegistrate<?> owner;
    private final P parent;
    private final String name;
    private final ResourceKey<? extends Registry<R>> registryType;
    private final List<NonNullConsumer<? super T>> callbacks = new ArrayList<>();
    private final List<TagKey<R>> tags = new ArrayList<>();

    protected AbstractBuilder(AbstractRegistrate<?> owner, P parent, String name, ResourceKey<? extends Registry<R>> registryType) {
        this.owner = owner;
        this.parent = parent;
        this.name = name;
        this.registryType = registryType;
    }

    /** Creates the entry's value, at its registry event. */
    protected abstract T createEntry();

    protected abstract RegistryEntry<T> createEntryWrapper(RegistryObject<T> delegate);

    public AbstractRegistrate<?> getOwner() {
        return owner;
    }

    public String getName() {
        return name;
    }

    @SuppressWarnings("unchecked")
    protected S self() {
        return (S) this;
    }

    /**
     * Registrate hands each callback to the owner at once; here they wait in this list until
     * register().
     */
    public S onRegister(NonNullConsumer<? super T> callback) {
        callbacks.add(callback);
        return self();
    }

    /**
     * Registrate feeds tags to data generation; here they are only gathered for the owner's accept
     * in register().
     */
    @SafeVarargs
    public final S tag(TagKey<R>... tagKeys) {
        Collections.addAll(tags, tagKeys);
        return self();
    }

    public <R2, T2 extends R2, P2, S2 extends AbstractBuilder<R2, T2, P2, S2>> S2 transform(NonNullFunction<S, S2> func) {
        return func.apply(self());
    }

    public RegistryEntry<T> register() {
        ResourceLocation id = owner.accept(name, registryType, this::createEntry, callbacks, tags);
        return createEntryWrapper(RegistryObject.create(id, registryType, owner.getModid()));
    }

    /** Registers the entry and returns to the parent builder. */
    public P build() {
        register();
        return parent;
    }
}
