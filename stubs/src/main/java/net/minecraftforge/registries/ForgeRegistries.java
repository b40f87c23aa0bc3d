// Stand-in for Forge's ForgeRegistries: Forge views of the game registries, and their keys. A registry added here
// must exist in BuiltInRegistries (which sets the order of the registry events).
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

public final class ForgeRegistries {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new HashMap<>();

    /**
     * Only these eight registries exist here; Forge's class declares many more, such as entity
     * types and enchantments.
     */
    public static final IForgeRegistry<Block> BLOCKS = create(Keys.BLOCKS);
    public static final IForgeRegistry<Fluid> FLUIDS = create(Keys.FLUIDS);
    public static final IForgeRegistry<Item> ITEMS = create(Keys.ITEMS);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = create(Keys.MOB_EFFECTS);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = create(Keys.BLOCK_ENTITY_TYPES);
    public static final IForgeRegistry<net.minecraft.world.item.crafting.RecipeType<?>> RECIPE_TYPES = create(Keys.RECIPE_TYPES);
    public static final IForgeRegistry<net.minecraft.world.item.crafting.RecipeSerializer<?>> RECIPE_SERIALIZERS = create(Keys.RECIPE_SERIALIZERS);
    public static final IForgeRegistry<net.minecraft.sounds.SoundEvent> SOUND_EVENTS = create(Keys.SOUND_EVENTS);

    private ForgeRegistries() {
    }

    /**
     * Makes a new ForgeRegistry for the key and files it in BY_KEY, whereas Forge fetches the
     * active registry from its RegistryManager.
     */
    private static <T> IForgeRegistry<T> create(ResourceKey<Registry<T>> key) {
        ForgeRegistry<T> registry = new ForgeRegistry<>(key);
        BY_KEY.put(key, registry);
        return registry;
    }

    static ForgeRegistry<?> byKey(ResourceKey<?> key) {
        return BY_KEY.get(key);
    }

    public static final class Keys {
        public static final ResourceKey<Registry<Block>> BLOCKS = key("block");
        public static final ResourceKey<Registry<Fluid>> FLUIDS = key("fluid");
        public static final ResourceKey<Registry<Item>> ITEMS = key("item");
        public static final ResourceKey<Registry<MobEffect>> MOB_EFFECTS = key("mob_effect");
        public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPES = key("block_entity_type");
        public static final ResourceKey<Registry<net.minecraft.world.item.crafting.RecipeType<?>>> RECIPE_TYPES = key("recipe_type");
        public static final ResourceKey<Registry<net.minecraft.world.item.crafting.RecipeSerializer<?>>> RECIPE_SERIALIZERS = key("recipe_serializer");
        public static final ResourceKey<Registry<net.minecraft.sounds.SoundEvent>> SOUND_EVENTS = key("sound_event");

        private Keys() {
        }

        private static <T> ResourceKey<Registry<T>> key(String name) {
            return ResourceKey.m_135788_(new ResourceLocation(name));
        }
    }
}
