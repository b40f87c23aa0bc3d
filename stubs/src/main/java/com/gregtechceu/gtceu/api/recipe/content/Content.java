// Stand-in for GTCEu's Content: one recipe entry (an ingredient, fluid ingredient or energy) with its chance.
package com.gregtechceu.gtceu.api.recipe.content;

import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;

public class Content {
    public Object content;
    public int chance;
    public int maxChance;
    public int tierChanceBoost;

    public Content(Object content, int chance, int maxChance, int tierChanceBoost) {
        this.content = content;
        this.chance = chance;
        this.maxChance = maxChance;
        this.tierChanceBoost = tierChanceBoost;
    }

    public Object getContent() {
        return content;
    }

    public Content copy(RecipeCapability<?> capability) {
        return new Content(capability.copyContent(content), chance, maxChance, tierChanceBoost);
    }

    public Content copy(RecipeCapability<?> capability, ContentModifier modifier) {
        if (modifier == null || chance == 0) return copy(capability);
        return new Content(capability.copyContent(content, modifier), chance, maxChance, tierChanceBoost);
    }
}
