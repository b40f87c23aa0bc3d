/*
 * Registers one electric recipe type for the tool welding assembler when the class is initialized.
 * It follows the same three registrations as SFRecipeTypes.register, but with a fixed id and no
 * proxied recipe types.
 */
package com.ralrinix.superflatcore.recipe;

import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.gui.GuiTextures;
import com.gregtechceu.gtceu.api.recipe.GTRecipeSerializer;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.registry.GTRegistries;
import com.gregtechceu.gtceu.common.data.GTSoundEntries;
import com.lowdragmc.lowdraglib.gui.texture.ProgressTexture;
import com.ralrinix.superflatcore.SuperFlatCore;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeType;

public final class SFToolRecipeTypes {

    /**
     * Nine item inputs, one item output and two fluid inputs; no EU direction is set on this type.
     */
    public static final GTRecipeType TOOL_WELDING_ASSEMBLER_RECIPES = register()
            .setMaxIOSize(9, 1, 2, 0)
            .setSlotOverlay(false, false, GuiTextures.TOOL_SLOT_OVERLAY)
            .setProgressBar(GuiTextures.PROGRESS_BAR_ASSEMBLER, ProgressTexture.FillDirection.LEFT_TO_RIGHT)
            .setSound(GTSoundEntries.ASSEMBLER);

    private SFToolRecipeTypes() {
    }

    private static GTRecipeType register() {
        ResourceLocation id = SuperFlatCore.id("tool_welding_assembler");
        // The empty array means no recipes of other types are converted into this one.
        GTRecipeType type = new GTRecipeType(id, "electric", new RecipeType[0]);
        GTRegistries.register(BuiltInRegistries.f_256990_, id, type);
        GTRegistries.register(BuiltInRegistries.f_256769_, id, new GTRecipeSerializer());
        GTRegistries.RECIPE_TYPES.register(id, type);
        return type;
    }

    public static void registerRecipeTypes(GTCEuAPI.RegisterEvent<ResourceLocation, GTRecipeType> event) {
    }
}
