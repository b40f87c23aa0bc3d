// Stand-in for GTCEu's IRecipeCapabilityHolder: a machine's recipe handlers by IO and capability.
package com.gregtechceu.gtceu.api.capability.recipe;

import java.util.List;
import java.util.Map;

public interface IRecipeCapabilityHolder {
    Map<IO, Map<RecipeCapability<?>, List<IRecipeHandler<?>>>> getCapabilitiesFlat();

    default List<IRecipeHandler<?>> getCapabilitiesFlat(IO io, RecipeCapability<?> capability) {
        return getCapabilitiesFlat().getOrDefault(io, Map.of()).getOrDefault(capability, List.of());
    }

    default boolean hasCapabilityProxies() {
        return !getCapabilitiesFlat().isEmpty();
    }
}
