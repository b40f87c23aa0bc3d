// Stand-in for GTCEu's IRecipeHandlerTrait: a trait that is a recipe handler on one side (IN or OUT).
package com.gregtechceu.gtceu.api.machine.trait;

import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.IRecipeHandler;

public interface IRecipeHandlerTrait<K> extends IRecipeHandler<K> {
    IO getHandlerIO();
}
