// Stand-in for Minecraft's DefaultedMappedRegistry: a registry whose get gives its default value (the fluid
// registry's "empty") for an id that is not registered.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DefaultedMappedRegistry<T> extends MappedRegistry<T> {
    private final ResourceLocation defaultKey;

    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key) {
        super(key);
        this.defaultKey = new ResourceLocation(defaultKey);
    }

    @Override
    public T m_7745_(ResourceLocation id) {
        T value = super.m_7745_(id);
        return value != null || id == null ? value : super.m_7745_(defaultKey);
    }

    @Override
    public boolean m_7804_(ResourceLocation id) {
        return super.m_7745_(id) != null;
    }
}
