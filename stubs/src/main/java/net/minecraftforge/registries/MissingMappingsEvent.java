// Stand-in for Forge's MissingMappingsEvent: ids a loaded world names that no registry holds; a handler can remap
// each one to a registered entry.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class MissingMappingsEvent extends Event {
    private final List<Mapping<?>> mappings;

    public MissingMappingsEvent(List<Mapping<?>> mappings) {
        this.mappings = List.copyOf(mappings);
    }

    /** The missing ids of one registry and one namespace. */
    @SuppressWarnings("unchecked")
    public <T> List<Mapping<T>> getMappings(ResourceKey<? extends Registry<T>> registryKey, String modId) {
        return mappings.stream()
                .filter(mapping -> mapping.registry == registryKey && mapping.key.m_135827_().equals(modId))
                .map(mapping -> (Mapping<T>) mapping)
                .toList();
    }

    public static class Mapping<T> {
        private final ResourceKey<? extends Registry<T>> registry;
        private final ResourceLocation key;
        private T target;

        public Mapping(ResourceKey<? extends Registry<T>> registry, ResourceLocation key) {
            this.registry = registry;
            this.key = key;
        }

        public ResourceLocation getKey() {
            return key;
        }

        /**
         * Forge rejects a null target and records a remap action; this stub only stores the
         * target.
         */
        public void remap(T target) {
            this.target = target;
        }

        public T getTarget() {
            return target;
        }
    }
}
