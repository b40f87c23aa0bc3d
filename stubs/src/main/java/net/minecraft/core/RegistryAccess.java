// Stand-in for Minecraft's RegistryAccess: the registries a level sees. The data-driven ones (damage types) are
// filled from data/<namespace>/<registry>/<path>.json on the classpath, as the server's datapack load does.
package net.minecraft.core;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public interface RegistryAccess {
    /** registryOrThrow */
    <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key);

    /** fromRegistryOfRegistries: the registries held by a root registry, by their keys */
    @SuppressWarnings("unchecked")
    static RegistryAccess m_206165_(Registry<? extends Registry<?>> root) {
        return new RegistryAccess() {
            @Override
            public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
                Registry<E> registry = (Registry<E>) ((Registry<Registry<?>>) root).m_7745_(key.m_135782_());
                if (registry == null) throw new IllegalStateException("Missing registry: " + key);
                return registry;
            }
        };
    }

    /** The data-driven registries, read from the classpath's data/ folders on first use. */
    RegistryAccess DATA = new RegistryAccess() {
        private final Map<ResourceKey<?>, Registry<?>> registries = new ConcurrentHashMap<>();

        @Override
        @SuppressWarnings("unchecked")
        public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
            Function<JsonObject, ?> decoder = (Object) key == Registries.f_268580_ ? DamageType::fromJson : null;
            if (decoder == null) throw new IllegalStateException("Missing registry: " + key);
            return (Registry<E>) registries.computeIfAbsent(key,
                    k -> new DataRegistry<>((ResourceKey<Registry<E>>) key, decoder));
        }
    };

    /** A data-driven registry: an entry is read from its JSON file the first time it is asked for. */
    final class DataRegistry<E> extends MappedRegistry<E> {
        private final String directory;
        private final Function<JsonObject, ?> decoder;

        DataRegistry(ResourceKey<Registry<E>> key, Function<JsonObject, ?> decoder) {
            super(key);
            this.directory = key.m_135782_().m_135815_();
            this.decoder = decoder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public synchronized E m_7745_(ResourceLocation id) {
            E value = super.m_7745_(id);
            if (value != null) return value;
            String path = "data/" + id.m_135827_() + "/" + directory + "/" + id.m_135815_() + ".json";
            try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
                if (in == null) return null;
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                return m_255290_(id, (E) decoder.apply(json));
            } catch (java.io.IOException e) {
                throw new IllegalStateException("Could not read " + path, e);
            }
        }
    }
}
