// Stand-in for GTCEu's GTMachineModels: machine model generators (data generation, not run here).
package com.gregtechceu.gtceu.common.data.models;

import com.gregtechceu.gtceu.api.registry.registrate.MachineBuilder;

import net.minecraft.resources.ResourceLocation;

public final class GTMachineModels {
    private GTMachineModels() {
    }

    public static MachineBuilder.ModelInitializer createBasicMachineModel(ResourceLocation baseModel) {
        return (ctx, provider, model) -> model.parent(baseModel);
    }

    public static MachineBuilder.ModelInitializer createWorkableTieredHullMachineModel(ResourceLocation overlayDir) {
        return (ctx, provider, model) -> model.overlay(overlayDir);
    }
}
