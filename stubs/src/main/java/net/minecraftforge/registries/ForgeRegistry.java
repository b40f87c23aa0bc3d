// Stand-in for Forge's ForgeRegistry: the Forge view of one game registry, with aliases (old id -> new id).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, ResourceLocation> aliases = new HashMap<>();

    ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    /** The game registry behind this view. */
    public MappedRegistry<V> vanilla() {
        return BuiltInRegistries.registry(key);
    }

    public void addAlias(ResourceLocation from, ResourceLocation to) {
        aliases.put(from, to);
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public V getValue(ResourceLocation id) {
        return vanilla().m_7804_(id) || !aliases.containsKey(id) ? vanilla().m_7745_(id) : getValue(aliases.get(id));
    }

    @Override
    public ResourceLocation getKey(V value) {
        return vanilla().m_7981_(value);
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        // Aliases are not followed here, whereas Forge's containsKey also answers true for an id
        // that only has an alias.
        return vanilla().m_7804_(id);
    }

    @Override
    public Collection<V> getValues() {
        Collection<V> values = new ArrayList<>();
        vanilla().forEach(values::add);
        return values;
    }

    @Override
    public Iterator<V> iterator() {
        return vanilla().iterator();
    }
}
