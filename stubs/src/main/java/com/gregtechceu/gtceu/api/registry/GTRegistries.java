// Stand-in for GTCEu's GTRegistries: GTCEu's registries, filled by its registry events.
package com.gregtechceu.gtceu.api.registry;

import com.gregtechceu.gtceu.api.cover.CoverDefinition;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public final class GTRegistries {
    public static final GTRegistry<ResourceLocation, CoverDefinition> COVERS = new GTRegistry<>();
    public static final GTRegistry<ResourceLocation, GTRecipeType> RECIPE_TYPES = new GTRegistry<>();
    public static final GTRegistry<ResourceLocation, MachineDefinition> MACHINES = new GTRegistry<>();

    private GTRegistries() {
    }

    /** Registers into a game registry. */
    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        return Registry.m_122965_(registry, id, value);
    }
}
