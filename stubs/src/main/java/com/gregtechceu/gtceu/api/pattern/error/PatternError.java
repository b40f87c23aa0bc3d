// Stand-in for GTCEu's PatternError: where a structure check failed and what was expected there.
package com.gregtechceu.gtceu.api.pattern.error;

import com.gregtechceu.gtceu.api.pattern.MultiblockState;
import com.gregtechceu.gtceu.api.pattern.TraceabilityPredicate;
import com.gregtechceu.gtceu.api.pattern.predicates.SimplePredicate;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class PatternError {
    protected BlockPos pos;
    protected TraceabilityPredicate predicate;

    public void setWorldState(MultiblockState state) {
        this.pos = state.getPos();
        this.predicate = state.getPredicate();
    }

    public BlockPos getPos() {
        return pos;
    }

    public List<List<ItemStack>> getCandidates() {
        List<List<ItemStack>> candidates = new ArrayList<>();
        if (predicate != null) {
            for (SimplePredicate simple : predicate.common) candidates.add(simple.getCandidates());
            for (SimplePredicate simple : predicate.limited) candidates.add(simple.getCandidates());
        }
        return candidates;
    }

    public Component getErrorInfo() {
        StringBuilder expected = new StringBuilder();
        for (List<ItemStack> candidate : getCandidates()) {
            if (!candidate.isEmpty()) expected.append(candidate.get(0).m_41786_().getString()).append(", ");
        }
        return Component.m_237110_("gtceu.multiblock.pattern.error", expected.toString(), String.valueOf(pos));
    }
}
