// Stand-in for Minecraft's BuiltInRegistries: the game's registries, created in the order their registry events
// are fired (blocks before items, items before block entities, creative tabs last).
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries {
    /** REGISTRY: every registry, by its key's location, in creation order */
    public static final MappedRegistry<Registry<?>> f_257047_ =
            new MappedRegistry<>(ResourceKey.m_135788_(new ResourceLocation("root")));
    /** FLUID: unknown ids give the empty fluid */
    public static final Registry<Fluid> f_257020_ = add(new net.minecraft.core.DefaultedMappedRegistry<>("empty", Registries.f_256808_));
    static {
        create(ResourceKey.<MobEffect>m_135788_(new ResourceLocation("mob_effect")));
    }
    /** BLOCK */
    public static final Registry<Block> f_256975_ = create(Registries.f_256747_);
    /** ITEM */
    public static final Registry<Item> f_257033_ = create(Registries.f_256913_);
    static {
        create(ResourceKey.<BlockEntityType<?>>m_135788_(new ResourceLocation("block_entity_type")));
    }
    /** SOUND_EVENT */
    public static final Registry<net.minecraft.sounds.SoundEvent> f_256894_ = create(Registries.f_256840_);
    /** ENCHANTMENT */
    public static final Registry<net.minecraft.world.item.enchantment.Enchantment> f_256876_ =
            create(ResourceKey.m_135788_(new ResourceLocation("enchantment")));
    /** RECIPE_TYPE */
    public static final Registry<net.minecraft.world.item.crafting.RecipeType<?>> f_256990_ = create(Registries.f_256954_);
    /** RECIPE_SERIALIZER */
    public static final Registry<net.minecraft.world.item.crafting.RecipeSerializer<?>> f_256769_ = create(Registries.f_256764_);
    static {
        create(Registries.f_279569_);
    }

    private BuiltInRegistries() {
    }

    private static <T> Registry<T> create(ResourceKey<? extends Registry<T>> key) {
        return add(new MappedRegistry<>(key));
    }

    private static <T> Registry<T> add(MappedRegistry<T> registry) {
        f_257047_.m_255290_(registry.m_123023_().m_135782_(), registry);
        return registry;
    }

    /** The registry with this key, or null. */
    @SuppressWarnings("unchecked")
    public static <T> MappedRegistry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (MappedRegistry<T>) f_257047_.m_7745_(key.m_135782_());
    }
}
