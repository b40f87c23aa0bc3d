// Stand-in for GTCEu's TraceabilityPredicate: what a pattern symbol accepts; plain (common) tests and counted
// (limited) ones.
package com.gregtechceu.gtceu.api.pattern;

import com.gregtechceu.gtceu.api.pattern.predicates.SimplePredicate;
import com.lowdragmc.lowdraglib.utils.BlockInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class TraceabilityPredicate {
    public final List<SimplePredicate> common = new ArrayList<>();
    public final List<SimplePredicate> limited = new ArrayList<>();
    protected boolean isCenter;

    public TraceabilityPredicate() {
    }

    public TraceabilityPredicate(TraceabilityPredicate predicate) {
        common.addAll(predicate.common);
        limited.addAll(predicate.limited);
        isCenter = predicate.isCenter;
    }

    public TraceabilityPredicate(Predicate<MultiblockState> predicate, Supplier<BlockInfo[]> candidates) {
        common.add(new SimplePredicate(predicate, candidates));
    }

    public TraceabilityPredicate(SimplePredicate simplePredicate) {
        common.add(simplePredicate);
    }

    public boolean isCenter() {
        return isCenter;
    }

    public TraceabilityPredicate setCenter() {
        isCenter = true;
        return this;
    }

    public TraceabilityPredicate setMinGlobalLimited(int min) {
        limited.addAll(common);
        common.clear();
        for (SimplePredicate predicate : limited) predicate.minGlobalCount = min;
        return this;
    }

    public TraceabilityPredicate setMaxGlobalLimited(int max) {
        limited.addAll(common);
        common.clear();
        for (SimplePredicate predicate : limited) predicate.maxGlobalCount = max;
        return this;
    }

    public TraceabilityPredicate setExactLimit(int limit) {
        return setMinGlobalLimited(limit).setMaxGlobalLimited(limit);
    }

    public TraceabilityPredicate setPreviewCount(int count) {
        common.forEach(predicate -> predicate.previewCount = count);
        limited.forEach(predicate -> predicate.previewCount = count);
        return this;
    }

    /** A new predicate accepting what this or the other accepts. */
    public TraceabilityPredicate or(TraceabilityPredicate other) {
        if (other == null) return this;
        TraceabilityPredicate combined = new TraceabilityPredicate(this);
        combined.common.addAll(other.common);
        combined.limited.addAll(other.limited);
        return combined;
    }

    public boolean test(MultiblockState state) {
        boolean matched = false;
        for (SimplePredicate predicate : limited) if (predicate.testLimited(state)) matched = true;
        return matched || common.stream().anyMatch(predicate -> predicate.test(state));
    }

    public boolean isAny() {
        return limited.isEmpty() && common.size() == 1 && common.get(0) == SimplePredicate.ANY;
    }
}
