/*
 * Replaces the slot layout of the falling-anvil form recipe in its JEI category. The handler runs
 * at the head of the static layout method, adds its own slots and then cancels, so the original
 * layout never runs. The layout gains a third input showing the gtceu steel block marked as
 * consumed.
 */
package com.ralrinix.superflatcore.mixin.client.sfm;

import ca.teamdman.sfm.client.jei.FallingAnvilFormRecipe;
import ca.teamdman.sfm.client.jei.FallingAnvilJEICategory;
import ca.teamdman.sfm.common.item.FormItem;
import ca.teamdman.sfm.common.util.SFMComponentUtils;

import java.util.Arrays;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = FallingAnvilJEICategory.class, remap = false)
public abstract class FallingAnvilJEICategoryMixin {
    @Unique
    private static final ResourceLocation SUPERFLATCORE$GTCEU_STEEL_BLOCK = new ResourceLocation("gtceu", "steel_block");

    @Inject(
            method = "setRecipeForFallingAnvilFormRecipe",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private static void superflatcore$showSteelBlockForForm(
            final IRecipeLayoutBuilder builder,
            final FallingAnvilFormRecipe formRecipe,
            final List<ItemStack> anvil,
            final CallbackInfo ci
    ) {
        // The column at x 0 stacks the anvil catalyst, the form ingredient and the steel block 18
        // pixels apart; outputs sit at x 50, level with the form ingredient.
        builder.addSlot(RecipeIngredientRole.CATALYST, 0, 0)
                .addItemStacks(anvil);
        builder.addSlot(RecipeIngredientRole.INPUT, 0, 18)
                .addIngredients(formRecipe.PARENT.form());
        builder.addSlot(RecipeIngredientRole.INPUT, 0, 36)
                .addItemStack(superflatcore$steelBlockStack());
        // One output per stack in the form ingredient's m_43908_ array, each turned into a form
        // item by FormItem.createFormFromReference.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 50, 18)
                .addItemStacks(Arrays.stream(formRecipe.PARENT.form().m_43908_())
                        .map(FormItem::createFormFromReference)
                        .toList()
                );
        ci.cancel();
    }

    @Unique
    private static ItemStack superflatcore$steelBlockStack() {
        final Block steelBlock = ForgeRegistries.BLOCKS.getValue(SUPERFLATCORE$GTCEU_STEEL_BLOCK);
        // Falls back to Blocks.f_50075_ when the registry lookup gives null, so the slot still
        // gets a stack.
        final ItemStack steelStack = new ItemStack(steelBlock == null ? Blocks.f_50075_ : steelBlock);
        // The consumed note from the category's own localization is appended as lore to the
        // displayed stack.
        SFMComponentUtils.appendLore(
                steelStack,
                FallingAnvilJEICategory.Localization.FALLING_ANVIL_JEI_CONSUMED.getComponent()
        );
        return steelStack;
    }
}
