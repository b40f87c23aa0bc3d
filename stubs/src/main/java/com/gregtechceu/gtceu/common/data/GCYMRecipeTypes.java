// Stand-in for GTCEu's GCYMRecipeTypes: the recipe types of GCYM's multiblocks.
package com.gregtechceu.gtceu.common.data;

import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;

public final class GCYMRecipeTypes {
    public static final GTRecipeType ALLOY_BLAST_RECIPES = GTRecipeTypes.register("alloy_blast_smelter", GTRecipeTypes.MULTIBLOCK)
            .setMaxIOSize(9, 0, 3, 1).setEUIO(IO.IN);

    private GCYMRecipeTypes() {
    }

    /** Loads the class, which registers the types. */
    public static void init() {
    }
}
