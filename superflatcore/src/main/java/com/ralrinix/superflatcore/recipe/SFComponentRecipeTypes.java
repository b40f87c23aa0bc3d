/*
 * Defines a component assembly line recipe type and registers it when the class is first
 * initialised. register() creates a multiblock GTRecipeType. It registers that type and a new
 * GTRecipeSerializer under the same id in two built-in registries and in
 * GTRegistries.RECIPE_TYPES. The constant's initializer then sets its I/O limits, EU input,
 * progress bar and sound.
 */
package com.ralrinix.superflatcore.recipe;

import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.gui.GuiTextures;
import com.gregtechceu.gtceu.api.recipe.GTRecipeSerializer;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.registry.GTRegistries;
import com.gregtechceu.gtceu.common.data.GTSoundEntries;
import com.lowdragmc.lowdraglib.gui.texture.ProgressTexture;
import com.ralrinix.superflatcore.SuperFlatCore;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SFComponentRecipeTypes {

    /**
     * Allows up to 9 item inputs, 1 item output, 1 fluid input and no fluid outputs, and takes EU
     * as input.
     */
    public static final GTRecipeType COMPONENT_ASSEMBLY_LINE_RECIPES = register()
            .setMaxIOSize(9, 1, 1, 0)
            .setEUIO(IO.IN)
            .setProgressBar(GuiTextures.PROGRESS_BAR_ARROW, ProgressTexture.FillDirection.LEFT_TO_RIGHT)
            .setSound(GTSoundEntries.ASSEMBLER);

    private SFComponentRecipeTypes() {}

    private static GTRecipeType register() {
        ResourceLocation id = SuperFlatCore.id("component_assembly_line");
        GTRecipeType type = new GTRecipeType(id, "multiblock");
        GTRegistries.register(BuiltInRegistries.f_256990_, id, type);
        GTRegistries.register(BuiltInRegistries.f_256769_, id, new GTRecipeSerializer());
        GTRegistries.RECIPE_TYPES.register(id, type);
        return type;
    }

    /**
     * Calling this static method forces class initialisation first, which runs register() once;
     * later calls add nothing.
     */
    public static void registerRecipeTypes(GTCEuAPI.RegisterEvent<ResourceLocation, GTRecipeType> event) {
        // Registration intentionally happens from the constant's static initializer.
    }
}
