// Stand-in for Create's CreateRegistrate: its onRegister helper that gives a block a custom (wrapped) model.
package com.simibubi.create.foundation.data;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import com.tterrag.registrate.util.nullness.NonNullConsumer;
import com.tterrag.registrate.util.nullness.NonNullFunction;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class CreateRegistrate {
    /** Create's CustomBlockModels: by block id, what wraps the block's baked model when models are baked. */
    public static final Map<ResourceLocation, NonNullFunction<BakedModel, ? extends BakedModel>> CUSTOM_BLOCK_MODELS = new HashMap<>();

    private CreateRegistrate() {
    }

    public static <T extends Block> NonNullConsumer<? super T> blockModel(
            Supplier<NonNullFunction<BakedModel, ? extends BakedModel>> func) {
        return entry -> CUSTOM_BLOCK_MODELS.put(BuiltInRegistries.f_256975_.m_7981_(entry), func.get());
    }
}
