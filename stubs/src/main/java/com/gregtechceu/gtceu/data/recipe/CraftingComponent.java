// Stand-in for GTCEu's CraftingComponent: one crafting ingredient per voltage tier.
package com.gregtechceu.gtceu.data.recipe;

import java.util.function.IntFunction;

public class CraftingComponent {
    private final IntFunction<Object> byTier;

    public CraftingComponent(IntFunction<Object> byTier) {
        this.byTier = byTier;
    }

    public Object get(int tier) {
        return byTier.apply(tier);
    }
}
