// Stand-in for GTCEu's EURecipeCapability: energy contents are EnergyStacks (EU/t).
package com.gregtechceu.gtceu.api.capability.recipe;

import com.gregtechceu.gtceu.api.recipe.content.Content;
import com.gregtechceu.gtceu.api.recipe.content.ContentModifier;
import com.gregtechceu.gtceu.api.recipe.ingredient.EnergyStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EURecipeCapability extends RecipeCapability<EnergyStack> {
    public static final EURecipeCapability CAP = new EURecipeCapability();

    protected EURecipeCapability() {
        super("eu", EnergyStack.class);
    }

    @Override
    public EnergyStack copyInner(EnergyStack content) {
        return content;
    }

    @Override
    public EnergyStack copyWithModifier(EnergyStack content, ContentModifier modifier) {
        return content.withVoltage(modifier.apply(content.voltage()));
    }

    /** Puts one EU content (chance 100 %) under the EU capability. */
    public static void putEUContent(Map<RecipeCapability<?>, List<Content>> contents, EnergyStack energy) {
        contents.computeIfAbsent(CAP, cap -> new ArrayList<>()).add(new Content(energy, 10000, 10000, 0));
    }
}
