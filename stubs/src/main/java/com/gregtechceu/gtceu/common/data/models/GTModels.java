// Stand-in for GTCEu's GTModels: blockstate generators (data generation, not run here).
package com.gregtechceu.gtceu.common.data.models;

import com.gregtechceu.gtceu.api.block.property.GTBlockStateProperties;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class GTModels {
    private GTModels() {
    }

    /** An ACTIVE-state block: the model {@code model} while inactive, {@code model}_active while active. */
    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> createActiveModel(
            ResourceLocation model) {
        return (context, provider) -> provider.getVariantBuilder(context.getEntry())
                .partialState().with(GTBlockStateProperties.ACTIVE, false).modelForState()
                .modelFile(provider.models().getExistingFile(model)).addModel()
                .partialState().with(GTBlockStateProperties.ACTIVE, true).modelForState()
                .modelFile(provider.models().getExistingFile(model.m_266382_("_active"))).addModel();
    }
}
