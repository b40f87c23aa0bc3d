// Stand-in for GTCEu's MapIngredientPool: GT interns lookup keys here; the stand-in's lookup keeps none, so
// clearing it after the lookups are built has nothing to drop.
package com.gregtechceu.gtceu.api.recipe.lookup;

public final class MapIngredientPool {
    private MapIngredientPool() {
    }

    public static void clear() {
    }
}
