/*
 * Adds one GTCEu extractor recipe that turns a Mekanism cardboard box holding the black hole block
 * back into the block. The input matches any cardboard box whose NBT string at
 * mekData.data.blockState.Name equals superflatcore:black_hole. A box built with that same nested
 * NBT is given as the displayed input.
 */
package com.ralrinix.superflatcore.integration.gtceu;

import com.gregtechceu.gtceu.api.machine.multiblock.CleanroomType;
import com.gregtechceu.gtceu.api.recipe.ingredient.nbtpredicate.NBTPredicates;
import com.gregtechceu.gtceu.common.data.GTRecipeTypes;
import com.ralrinix.superflatcore.SuperFlatCore;
import com.ralrinix.superflatcore.registry.SFBlocks;

import java.util.function.Consumer;

import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class SFBlackHoleRecipes {

    private static final String CARDBOARD_BLOCK_NAME_PATH =
            "mekData.data.blockState.Name";

    private static final String BLACK_HOLE_ID = "superflatcore:black_hole";

    /**
     * 65,000 times 10 gives 650,000 ticks, which at 20 ticks per second is 32,500 seconds, just
     * over nine hours.
     */
    private static final int RECIPE_DURATION_TICKS = 65_000 * 10;

    private SFBlackHoleRecipes() {
    }

    public static void addRecipes(Consumer<FinishedRecipe> provider) {
        ItemStack displayedCardboardBox = cardboardBoxContainingBlackHole();
        GTRecipeTypes.EXTRACTOR_RECIPES.recipeBuilder(SuperFlatCore.id("extractor/cardboard_box_black_hole"))
                .inputItemNbtPredicate(displayedCardboardBox,
                        NBTPredicates.eqString(CARDBOARD_BLOCK_NAME_PATH,
                                BLACK_HOLE_ID))
                .outputItems(SFBlocks.BLACK_HOLE.asStack())
                .cleanroom(CleanroomType.CLEANROOM)
                .duration(RECIPE_DURATION_TICKS)
                .EUt(12)
                .save(provider);
    }

    /**
     * Builds the mekData, data, blockState, Name nesting by hand so the displayed stack carries
     * the same path the predicate reads.
     */
    private static ItemStack cardboardBoxContainingBlackHole() {
        ItemStack stack = new ItemStack(SFMineralProcessingRecipes.item("mekanism:cardboard_box"));
        CompoundTag mekData = stack.m_41698_("mekData");
        CompoundTag data = new CompoundTag();
        CompoundTag blockState = new CompoundTag();
        blockState.m_128359_("Name", BLACK_HOLE_ID);
        data.m_128365_("blockState", blockState);
        mekData.m_128365_("data", data);
        return stack;
    }
}
