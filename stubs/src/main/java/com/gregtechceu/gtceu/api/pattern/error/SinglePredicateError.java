// Stand-in for GTCEu's SinglePredicateError: a counted block is there too often (type 0) or too rarely (type 1).
package com.gregtechceu.gtceu.api.pattern.error;

import com.gregtechceu.gtceu.api.pattern.predicates.SimplePredicate;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class SinglePredicateError extends PatternError {
    public final SimplePredicate limitedPredicate;
    public final int type;

    public SinglePredicateError(SimplePredicate limitedPredicate, int type) {
        this.limitedPredicate = limitedPredicate;
        this.type = type;
    }

    @Override
    public List<List<ItemStack>> getCandidates() {
        return List.of(limitedPredicate.getCandidates());
    }

    @Override
    public Component getErrorInfo() {
        // Any nonzero type reads minGlobalCount here; GTCEu's types 2 and 3 read layer limits.
        int number = type == 0 ? limitedPredicate.maxGlobalCount : limitedPredicate.minGlobalCount;
        return Component.m_237110_("gtceu.multiblock.pattern.error.limited." + type, number);
    }
}
