// Stand-in for Forge's RegistryObject: an entry's id; its value is looked up in the registry once registered.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final ResourceKey<? extends Registry<?>> registryKey;

    private RegistryObject(ResourceLocation id, ResourceKey<? extends Registry<?>> registryKey) {
        this.id = id;
        this.registryKey = registryKey;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey,
                                                            String modid) {
        return new RegistryObject<>(name, registryKey);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Looks the id up afresh on each call, whereas Forge's RegistryObject returns a value it
        // stored when its registry was last updated.
        Object value = BuiltInRegistries.f_257047_.m_7745_(registryKey.m_135782_()).m_7745_(id);
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return (T) value;
    }

    public ResourceLocation getId() {
        return id;
    }
}
