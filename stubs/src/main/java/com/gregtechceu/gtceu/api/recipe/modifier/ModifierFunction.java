// Stand-in for GTCEu's ModifierFunction: a change applied to a recipe (null: the recipe cannot run), and the
// builder of the usual changes (contents, EU/t, duration, parallels).
package com.gregtechceu.gtceu.api.recipe.modifier;

import com.gregtechceu.gtceu.api.capability.recipe.EURecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.content.Content;
import com.gregtechceu.gtceu.api.recipe.content.ContentModifier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@FunctionalInterface
public interface ModifierFunction {
    ModifierFunction NULL = recipe -> null;
    ModifierFunction IDENTITY = recipe -> recipe;

    GTRecipe apply(GTRecipe recipe);

    /** This function after another; null stays null. */
    default ModifierFunction compose(ModifierFunction before) {
        return recipe -> {
            GTRecipe modified = before.apply(recipe);
            return modified == null ? null : apply(modified);
        };
    }

    static FunctionBuilder builder() {
        return new FunctionBuilder();
    }

    final class FunctionBuilder {
        private ContentModifier inputModifier = ContentModifier.IDENTITY;
        private ContentModifier outputModifier = ContentModifier.IDENTITY;
        private double eutMultiplier = 1;
        private double durationMultiplier = 1;
        private int parallels = 1;
        private int subtickParallels = 1;
        private int addOCs;

        public FunctionBuilder modifyAllContents(ContentModifier modifier) {
            inputModifier = modifier;
            outputModifier = modifier;
            return this;
        }

        public FunctionBuilder inputModifier(ContentModifier modifier) {
            inputModifier = modifier;
            return this;
        }

        public FunctionBuilder outputModifier(ContentModifier modifier) {
            outputModifier = modifier;
            return this;
        }

        public FunctionBuilder eutMultiplier(double multiplier) {
            eutMultiplier = multiplier;
            return this;
        }

        public FunctionBuilder durationMultiplier(double multiplier) {
            durationMultiplier = multiplier;
            return this;
        }

        public FunctionBuilder parallels(int parallels) {
            this.parallels = parallels;
            return this;
        }

        public FunctionBuilder subtickParallels(int parallels) {
            this.subtickParallels = parallels;
            return this;
        }

        public FunctionBuilder addOCs(int ocs) {
            this.addOCs = ocs;
            return this;
        }

        public ModifierFunction build() {
            return recipe -> {
                GTRecipe copy = recipe.copy();
                copy.inputs = GTRecipe.copyContents(recipe.inputs, inputModifier);
                copy.outputs = GTRecipe.copyContents(recipe.outputs, outputModifier);
                copy.tickInputs = tickContents(recipe.tickInputs, inputModifier);
                copy.tickOutputs = tickContents(recipe.tickOutputs, outputModifier);
                copy.duration = (int) Math.max(1, Math.round(recipe.duration * durationMultiplier));
                copy.parallels = recipe.parallels * parallels;
                copy.subtickParallels = recipe.subtickParallels * subtickParallels;
                copy.ocLevel = recipe.ocLevel + addOCs;
                return copy;
            };
        }

        /** EU contents scaled by the EU/t multiplier, the others by the content modifier. */
        private Map<RecipeCapability<?>, List<Content>> tickContents(Map<RecipeCapability<?>, List<Content>> contents,
                                                                     ContentModifier modifier) {
            Map<RecipeCapability<?>, List<Content>> copy = new HashMap<>();
            contents.forEach((cap, list) -> copy.putAll(GTRecipe.copyContents(Map.of(cap, list),
                    cap == EURecipeCapability.CAP ? ContentModifier.multiplier(eutMultiplier) : modifier)));
            return copy;
        }
    }
}
