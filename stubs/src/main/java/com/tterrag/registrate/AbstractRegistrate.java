// Stand-in for Registrate's AbstractRegistrate: a mod's builders queue their entries here; each entry is created
// and registered on its registry's RegisterEvent (in queue order), then its onRegister callbacks run and its tags
// are bound, as the generated tag data does.
package com.tterrag.registrate;

import java.util.ArrayList;
import java.util.List;

import com.tterrag.registrate.builders.BlockBuilder;
import com.tterrag.registrate.builders.BlockEntityBuilder;
import com.tterrag.registrate.builders.ItemBuilder;
import com.tterrag.registrate.util.nullness.NonNullConsumer;
import com.tterrag.registrate.util.nullness.NonNullFunction;
import com.tterrag.registrate.util.nullness.NonNullSupplier;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.RegisterEvent;

public abstract class AbstractRegistrate<S extends AbstractRegistrate<S>> {
    private record Registration<R, T extends R>(ResourceKey<? extends Registry<R>> type, ResourceLocation id,
                                                NonNullSupplier<T> creator, List<NonNullConsumer<? super T>> callbacks,
                                                List<TagKey<R>> tags) {
        void register(RegisterEvent event) {
            T value = creator.get();
            event.register(type, id, () -> value);
            callbacks.forEach(callback -> callback.accept(value));
            MappedRegistry<R> registry = BuiltInRegistries.registry(type);
            // Tags are bound straight into the registry here; Registrate only writes them as tag
            // data during data generation, and the game binds them when it loads.
            tags.forEach(tag -> registry.bindTag(tag, value));
        }
    }

    private final String modid;
    private final List<Registration<?, ?>> registrations = new ArrayList<>();
    private final List<Runnable> clientSetup = new ArrayList<>();

    protected AbstractRegistrate(String modid) {
        this.modid = modid;
    }

    public String getModid() {
        return modid;
    }

    @SuppressWarnings("unchecked")
    public S self() {
        return (S) this;
    }

    public S registerEventListeners(IEventBus bus) {
        // Only registration and client setup are hooked here; Registrate also listens for
        // GatherDataEvent to run its data providers.
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::onRegister);
        bus.addListener(EventPriority.NORMAL, false, FMLClientSetupEvent.class, event -> clientSetup.forEach(Runnable::run));
        return self();
    }

    /** Work done on the client setup event (renderers). */
    public void onClientSetup(Runnable work) {
        clientSetup.add(work);
    }

    private void onRegister(RegisterEvent event) {
        for (Registration<?, ?> registration : List.copyOf(registrations)) {
            if (registration.type().equals(event.getRegistryKey())) registration.register(event);
        }
    }

    /** Queues an entry of a builder; returns the id it is registered under. */
    public <R, T extends R> ResourceLocation accept(String name, ResourceKey<? extends Registry<R>> type,
                                                    NonNullSupplier<T> creator, List<NonNullConsumer<? super T>> callbacks,
                                                    List<TagKey<R>> tags) {
        // This stub returns the bare id; Registrate's accept returns a RegistryEntry that looks up
        // the registered object.
        ResourceLocation id = new ResourceLocation(modid, name);
        registrations.add(new Registration<>(type, id, creator, callbacks, tags));
        return id;
    }

    public <T extends Block> BlockBuilder<T, S> block(String name, NonNullFunction<BlockBehaviour.Properties, T> factory) {
        return block(self(), name, factory);
    }

    public <T extends Block, P> BlockBuilder<T, P> block(P parent, String name,
                                                         NonNullFunction<BlockBehaviour.Properties, T> factory) {
        return new BlockBuilder<>(this, parent, name, factory);
    }

    public <T extends Item, P> ItemBuilder<T, P> item(P parent, String name, NonNullFunction<Item.Properties, T> factory) {
        return new ItemBuilder<>(this, parent, name, factory);
    }

    public <T extends BlockEntity> BlockEntityBuilder<T, S> blockEntity(String name,
                                                                        BlockEntityBuilder.BlockEntityFactory<T> factory) {
        return new BlockEntityBuilder<>(this, self(), name, factory);
    }
}
