// Stand-in for GTCEu's SimplePredicate: one block test of a pattern symbol, its candidates, and its count limits
// over the whole structure.
package com.gregtechceu.gtceu.api.pattern.predicates;

import com.gregtechceu.gtceu.api.pattern.MultiblockState;
import com.gregtechceu.gtceu.api.pattern.error.SinglePredicateError;
import com.lowdragmc.lowdraglib.utils.BlockInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;

/**
 * This stub keeps only global count limits. GTCEu's SimplePredicate also has per-layer limits
 * (minLayerCount and maxLayerCount), and testLimited here never checks them.
 */
public class SimplePredicate {
    public static final SimplePredicate ANY = new SimplePredicate(state -> true, () -> new BlockInfo[0]);
    public static final SimplePredicate AIR = new SimplePredicate(state -> state.getBlockState().m_60795_(),
            () -> new BlockInfo[0]);

    public final Predicate<MultiblockState> predicate;
    public final Supplier<BlockInfo[]> candidates;
    public int minGlobalCount = -1;
    public int maxGlobalCount = -1;
    public int previewCount = -1;

    public SimplePredicate(Predicate<MultiblockState> predicate, Supplier<BlockInfo[]> candidates) {
        this.predicate = predicate;
        this.candidates = candidates;
    }

    public boolean test(MultiblockState state) {
        return predicate.test(state);
    }

    /** Counts a match; past the maximum it fails with a limit error. */
    public boolean testLimited(MultiblockState state) {
        if (minGlobalCount == -1 && maxGlobalCount == -1) return true;
        boolean base = predicate.test(state);
        int count = state.getGlobalCount().getOrDefault(this, 0) + (base ? 1 : 0);
        state.getGlobalCount().put(this, count);
        if (maxGlobalCount == -1 || count <= maxGlobalCount) return base;
        state.setError(new SinglePredicateError(this, 0));
        return false;
    }

    /** The tooltip lines of this predicate in a pattern preview (its count limits). */
    public List<net.minecraft.network.chat.Component> getToolTips(com.gregtechceu.gtceu.api.pattern.TraceabilityPredicate predicates) {
        List<net.minecraft.network.chat.Component> tooltips = new ArrayList<>();
        if (minGlobalCount != -1) tooltips.add(net.minecraft.network.chat.Component.m_237110_("gtceu.multiblock.pattern.error.limited.1", minGlobalCount));
        if (maxGlobalCount != -1) tooltips.add(net.minecraft.network.chat.Component.m_237110_("gtceu.multiblock.pattern.error.limited.0", maxGlobalCount));
        return tooltips;
    }

    /** The candidate blocks as item stacks. */
    public List<ItemStack> getCandidates() {
        List<ItemStack> stacks = new ArrayList<>();
        if (candidates != null) {
            for (BlockInfo info : candidates.get()) {
                ItemStack stack = new ItemStack(info.getBlockState().m_60734_());
                if (!stack.m_41619_()) stacks.add(stack);
            }
        }
        return stacks;
    }
}
