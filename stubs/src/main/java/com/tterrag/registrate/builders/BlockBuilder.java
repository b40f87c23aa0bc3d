// Stand-in for Registrate's BlockBuilder: keeps the block's properties (initial block copied, then each
// properties() step), render layers, blockstate generator and loot; item() adds the block's item.
package com.tterrag.registrate.builders;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.util.entry.BlockEntry;
import com.tterrag.registrate.util.entry.RegistryEntry;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;
import com.tterrag.registrate.util.nullness.NonNullBiFunction;
import com.tterrag.registrate.util.nullness.NonNullFunction;
import com.tterrag.registrate.util.nullness.NonNullSupplier;
import com.tterrag.registrate.util.nullness.NonNullUnaryOperator;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.RegistryObject;

public class BlockBuilder<T extends Block, P> extends AbstractBuilder<Block, T, P, BlockBuilder<T, P>> {
    private final NonNullFunction<BlockBehaviour.Properties, T> factory;
    private NonNullSupplier<BlockBehaviour.Properties> initialProperties = BlockBehaviour.Properties::m_284310_;
    private NonNullUnaryOperator<BlockBehaviour.Properties> propertiesCallback = properties -> properties;
    private final List<Supplier<Supplier<RenderType>>> renderLayers = new ArrayList<>();
    private NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> blockstate;
    private boolean defaultLoot;

    public BlockBuilder(AbstractRegistrate<?> owner, P parent, String name, NonNullFunction<BlockBehaviour.Properties, T> factory) {
        super(owner, parent, name, Registries.f_256747_);
        this.factory = factory;
    }

    public BlockBuilder<T, P> initialProperties(NonNullSupplier<? extends Block> block) {
        initialProperties = () -> BlockBehaviour.Properties.m_60926_(block.get());
        return this;
    }

    public BlockBuilder<T, P> properties(NonNullUnaryOperator<BlockBehaviour.Properties> func) {
        NonNullUnaryOperator<BlockBehaviour.Properties> previous = propertiesCallback;
        propertiesCallback = properties -> func.apply(previous.apply(properties));
        return this;
    }

    /**
     * Only stores the layer; Registrate also sets it as the block's render type during client
     * setup.
     */
    public BlockBuilder<T, P> addLayer(Supplier<Supplier<RenderType>> layer) {
        renderLayers.add(layer);
        return this;
    }

    /**
     * Only stored here, whereas Registrate runs it as the block's blockstate data generator.
     */
    public BlockBuilder<T, P> blockstate(NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> generator) {
        blockstate = generator;
        return this;
    }

    /**
     * Only sets a flag; Registrate adds a loot table in which the block drops itself.
     */
    public BlockBuilder<T, P> defaultLoot() {
        defaultLoot = true;
        return this;
    }

    public <I extends Item> ItemBuilder<I, BlockBuilder<T, P>> item(NonNullBiFunction<? super T, Item.Properties, ? extends I> factory) {
        RegistryObject<T> block = RegistryObject.create(new net.minecraft.resources.ResourceLocation(getOwner().getModid(), getName()),
                Registries.f_256747_, getOwner().getModid());
        return getOwner().item(this, getName(), properties -> factory.apply(block.get(), properties));
    }

    @Override
    protected T createEntry() {
        return factory.apply(propertiesCallback.apply(initialProperties.get()));
    }

    @Override
    protected RegistryEntry<T> createEntryWrapper(RegistryObject<T> delegate) {
        return new BlockEntry<>(getOwner(), delegate);
    }

    @Override
    public BlockEntry<T> register() {
        return (BlockEntry<T>) super.register();
    }
}
