/*
 * Registers a JEI recipe category for CuttingBoardRecipe, the recipes themselves, and the cutting
 * board as their catalyst. TYPE ties the three registrations together, and the recipes are read
 * from the recipe manager of the client's current level.
 */
package com.ralrinix.superflatcore.integration.jei;

import com.ralrinix.superflatcore.SuperFlatCore;
import com.ralrinix.superflatcore.recipe.CuttingBoardRecipe;
import com.ralrinix.superflatcore.registry.SFBlocks;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;

public final class SFCuttingBoardJeiPlugin implements IModPlugin {
    /**
     * This field is package-visible, so the same RecipeType instance can be shared within this
     * package.
     */
    static final RecipeType<CuttingBoardRecipe> TYPE = RecipeType.create(
            "superflatcore", "cutting", CuttingBoardRecipe.class
    );

    @Override
    public ResourceLocation getPluginUid() {
        return SuperFlatCore.id("jei_cutting");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new SFCuttingRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // With no client level loaded there is no recipe source, so no cutting recipes are
        // registered on that pass.
        if (level == null) {
            return;
        }

        registration.addRecipes(TYPE, level.m_7465_().m_44013_(CuttingBoardRecipe.TYPE.get()));
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // This links the cutting board stack to TYPE, so it is listed as the station for these
        // recipes.
        registration.addRecipeCatalyst(SFBlocks.CUTTING_BOARD.asStack(), TYPE);
    }
}
