// Stand-in for Minecraft's MappedRegistry: a registry backed by insertion-ordered maps.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();
    private final Map<T, Holder.Reference<T>> holders = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /** key */
    @Override
    public ResourceKey<? extends Registry<T>> m_123023_() {
        return key;
    }

    /** The holder of a value (registered or not); its tags are bound to it. */
    public Holder.Reference<T> holder(T value) {
        return holders.computeIfAbsent(value, Holder.Reference::new);
    }

    /** Binds a tag to a value, as a loaded tag file does. */
    public void bindTag(TagKey<T> tag, T value) {
        holder(value).tags.add(tag);
    }

    /** register: an id is registered once */
    public T m_255290_(ResourceLocation id, T value) {
        T previous = byId.putIfAbsent(id, value);
        if (previous != null && previous != value) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.m_135782_());
        byValue.put(value, id);
        return value;
    }

    @Override
    public ResourceLocation m_7981_(T value) {
        return byValue.get(value);
    }

    @Override
    public T m_7745_(ResourceLocation id) {
        return byId.get(id);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
