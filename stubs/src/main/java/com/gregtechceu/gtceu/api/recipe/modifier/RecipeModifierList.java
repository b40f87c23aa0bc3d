// Stand-in for GTCEu's RecipeModifierList: modifiers applied one after the other, each to the previous result.
package com.gregtechceu.gtceu.api.recipe.modifier;

import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;

public class RecipeModifierList implements RecipeModifier {
    private final RecipeModifier[] modifiers;

    public RecipeModifierList(RecipeModifier... modifiers) {
        this.modifiers = modifiers;
    }

    public RecipeModifier[] getModifiers() {
        return modifiers;
    }

    @Override
    public ModifierFunction getModifier(MetaMachine machine, GTRecipe recipe) {
        ModifierFunction result = ModifierFunction.IDENTITY;
        GTRecipe running = recipe;
        for (RecipeModifier modifier : modifiers) {
            ModifierFunction function = modifier.getModifier(machine, running);
            running = function.apply(running);
            if (running == null) return ModifierFunction.NULL;
            result = function.compose(result);
        }
        return result;
    }
}
