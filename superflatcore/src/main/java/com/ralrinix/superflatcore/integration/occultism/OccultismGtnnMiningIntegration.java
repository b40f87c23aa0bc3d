/*
 * Turns one mining operation into weighted ore drops for the current dimension, then wears down
 * the item in input slot 0. getDimensionOres builds the candidates from the weighted ore table of
 * OresHelper, dropping banned outputs and non-positive weights. handleMine sums the weights,
 * inserts rollsPerOperation weighted picks into the output handler, and damages the input once per
 * call.
 */
package com.ralrinix.superflatcore.integration.occultism;

import dev.arbor.gtnn.api.recipe.OresHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;

public final class OccultismGtnnMiningIntegration {
    /**
     * Matched against item registry ids, so matching entries never enter the candidate list.
     */
    private static final Set<ResourceLocation> BANNED_OUTPUTS = Set.of(
            new ResourceLocation("gtceu", "raw_bauxite"),
            new ResourceLocation("gtceu", "raw_coal"));

    private OccultismGtnnMiningIntegration() {
    }

    public static void handleMine(
            Level level,
            LazyOptional<ItemStackHandler> inputOptional,
            LazyOptional<ItemStackHandler> outputOptional,
            int rollsPerOperation) {
        if (level == null || level.f_46443_) {
            return;
        }

        ItemStackHandler input = inputOptional.orElse(null);
        ItemStackHandler output = outputOptional.orElse(null);
        if (input == null || output == null) {
            return;
        }

        List<WeightedOre> ores = getDimensionOres(level);
        int totalWeight = 0;
        for (WeightedOre ore : ores) {
            // addExact throws on int overflow instead of wrapping to a wrong total.
            totalWeight = Math.addExact(totalWeight, ore.weight());
        }
        // With no candidates in this dimension the total is zero, so the method returns before any
        // roll and the input stays undamaged.
        if (totalWeight <= 0) {
            return;
        }

        // Values below 1 still give one roll.
        for (int roll = 0; roll < Math.max(1, rollsPerOperation); roll++) {
            int selection = level.f_46441_.m_188503_(totalWeight);
            for (WeightedOre ore : ores) {
                // Walks the cumulative weights. With weights 3 and 1, draws 0 to 2 go negative at
                // the first ore, and draw 3 reaches -1 only at the second.
                selection -= ore.weight();
                if (selection >= 0) {
                    continue;
                }

                // Empty stacks pass the filter, so a pick can use up a roll without producing
                // output. Each insert is a fresh copy.
                if (!ore.stack().m_41619_()) {
                    ItemHandlerHelper.insertItemStacked(output, ore.stack().m_41777_(), false);
                }
                break;
            }
        }

        ItemStack spirit = input.getStackInSlot(0);
        // Takes one point of damage per call, however many rolls ran. When that damage breaks the
        // item, one item is removed and the rest of the stack starts undamaged.
        if (spirit.m_220157_(1, level.f_46441_, null)) {
            spirit.m_41774_(1);
            spirit.m_41721_(0);
        }
    }

    private static List<WeightedOre> getDimensionOres(Level level) {
        List<WeightedOre> ores = new ArrayList<>();
        for (Pair<Set<ResourceKey<Level>>, Pair<Integer, ItemStack>> entry : OresHelper.INSTANCE.getORES_WEIGHTED()) {
            if (!entry.getFirst().contains(level.m_46472_())) {
                continue;
            }

            Pair<Integer, ItemStack> weightedOutput = entry.getSecond();
            int weight = weightedOutput.getFirst();
            ItemStack stack = weightedOutput.getSecond();
            if (weight > 0 && stack != null && !isBanned(stack)) {
                // Copied so that inserts never share the ore table's stack.
                ores.add(new WeightedOre(weight, stack.m_41777_()));
            }
        }
        return ores;
    }

    private static boolean isBanned(ItemStack stack) {
        return !stack.m_41619_() && BANNED_OUTPUTS.contains(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
    }

    private record WeightedOre(int weight, ItemStack stack) {
    }
}
