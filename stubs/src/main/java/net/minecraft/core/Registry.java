// Stand-in for Minecraft's Registry: ids to values and back.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    /** key */
    ResourceKey<? extends Registry<T>> m_123023_();

    /** getKey */
    ResourceLocation m_7981_(T value);

    /** get */
    T m_7745_(ResourceLocation id);

    /** containsKey */
    default boolean m_7804_(ResourceLocation id) {
        return m_7745_(id) != null;
    }

    /** getHolderOrThrow */
    default Holder.Reference<T> m_246971_(ResourceKey<T> key) {
        return m_255303_().m_255043_(key);
    }

    /** asLookup */
    default HolderLookup<T> m_255303_() {
        // Builds a new, tagless holder on every lookup, unlike Minecraft, which returns the
        // registry's own holder with its bound tags.
        return key -> java.util.Optional.ofNullable(m_7745_(key.m_135782_())).map(value -> new Holder.Reference<>(key, value));
    }

    /** register */
    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        ((MappedRegistry<V>) registry).m_255290_(id, value);
        return value;
    }
}
