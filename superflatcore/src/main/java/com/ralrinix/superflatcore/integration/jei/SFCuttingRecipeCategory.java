/*
 * Describes cutting board recipes to JEI: the category's type, title, icon, a blank 117 by 57
 * background, and where each item slot goes. setRecipe places the input and the tool in the left
 * column and the outputs in a grid to the right. Outputs that drop only by chance get a gold
 * tooltip line showing the percentage.
 */
package com.ralrinix.superflatcore.integration.jei;

import com.ralrinix.superflatcore.recipe.CuttingBoardRecipe;
import com.ralrinix.superflatcore.registry.SFBlocks;

import java.util.List;
import java.util.Locale;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public final class SFCuttingRecipeCategory implements IRecipeCategory<CuttingBoardRecipe> {
    private final IDrawable background;
    private final IDrawable icon;

    public SFCuttingRecipeCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createBlankDrawable(117, 57);
        this.icon = guiHelper.createDrawableItemStack(SFBlocks.CUTTING_BOARD.asStack());
    }

    @Override
    public RecipeType<CuttingBoardRecipe> getRecipeType() {
        return SFCuttingBoardJeiPlugin.TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("superflatcore.jei.cutting");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, CuttingBoardRecipe recipe, IFocusGroup focuses) {
        // The input comes from the first entry of the recipe's ingredient list; the tool sits
        // below it as a catalyst.
        builder.addSlot(RecipeIngredientRole.INPUT, 16, 8).addIngredients(recipe.m_7527_().get(0));
        builder.addSlot(RecipeIngredientRole.CATALYST, 16, 27).addIngredients(recipe.getTool());

        // Up to two outputs a row; a chanced output tells its chance in the tooltip
        List<CuttingBoardRecipe.Output> outputs = recipe.getOutputs();
        for (int i = 0; i < outputs.size(); i++) {
            CuttingBoardRecipe.Output output = outputs.get(i);
            // Column is i % 2 and row is i / 2, 18 pixels apart: i = 0 goes to (76, 8), i = 1 to
            // (94, 8), i = 2 to (76, 26), i = 3 to (94, 26).
            var slot = builder.addSlot(RecipeIngredientRole.OUTPUT, 76 + i % 2 * 18, 8 + i / 2 * 18)
                    .addItemStack(output.stack());
            // An output with chance 1.0 or more gets no tooltip.
            if (output.chance() < 1.0F) {
                // Locale.ROOT keeps the number format the same in every language, and %.0f rounds
                // to a whole percent: a chance of 0.25 shows as "25%", and 0.333 as "33%".
                String chance = String.format(Locale.ROOT, "%.0f%%", output.chance() * 100.0F);
                // The percentage goes into the translated "superflatcore.jei.chance" line as its
                // argument, coloured gold.
                slot.addTooltipCallback((view, tooltip) -> tooltip.add(
                        Component.m_237110_("superflatcore.jei.chance", chance).m_130940_(ChatFormatting.GOLD)));
            }
        }
    }
}
