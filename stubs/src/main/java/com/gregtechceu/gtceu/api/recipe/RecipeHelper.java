// Stand-in for GTCEu's RecipeHelper: matches a recipe's contents against a machine's recipe handlers (simulated)
// and handles them for real; checks its conditions.
package com.gregtechceu.gtceu.api.recipe;

import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.capability.recipe.IRecipeCapabilityHolder;
import com.gregtechceu.gtceu.api.capability.recipe.IRecipeHandler;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;
import com.gregtechceu.gtceu.api.recipe.content.Content;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.network.chat.Component;

public final class RecipeHelper {
    private RecipeHelper() {
    }

    /** Inputs available and outputs fit (simulated). */
    public static ActionResult matchRecipe(IRecipeCapabilityHolder holder, GTRecipe recipe) {
        if (!holder.hasCapabilityProxies()) return ActionResult.fail(Component.m_237115_("gtceu.recipe_logic.no_capabilities"));
        ActionResult result = handle(holder, recipe, IO.IN, recipe.inputs, true);
        return result.isSuccess() ? handle(holder, recipe, IO.OUT, recipe.outputs, true) : result;
    }

    /** Per-tick inputs (EU) available and per-tick outputs fit (simulated). */
    public static ActionResult matchTickRecipe(IRecipeCapabilityHolder holder, GTRecipe recipe) {
        ActionResult result = handle(holder, recipe, IO.IN, recipe.tickInputs, true);
        return result.isSuccess() ? handle(holder, recipe, IO.OUT, recipe.tickOutputs, true) : result;
    }

    /** Takes the inputs (IN) or gives the outputs (OUT) of a recipe. */
    public static ActionResult handleRecipeIO(IRecipeCapabilityHolder holder, GTRecipe recipe, IO io,
                                              Map<RecipeCapability<?>, ?> chanceCaches) {
        // The chanceCaches argument is ignored. Chanced outputs are rolled afresh in handle with
        // ThreadLocalRandom instead. GTCEu's RecipeHelper rolls chanced contents through the
        // recipe's ChanceLogic and keeps their running chances in these caches.
        return handle(holder, recipe, io, io == IO.IN ? recipe.inputs : recipe.outputs, false);
    }

    /** One tick of a running recipe: its per-tick inputs and outputs. */
    public static ActionResult handleTickRecipeIO(IRecipeCapabilityHolder holder, GTRecipe recipe) {
        ActionResult result = handle(holder, recipe, IO.IN, recipe.tickInputs, false);
        return result.isSuccess() ? handle(holder, recipe, IO.OUT, recipe.tickOutputs, false) : result;
    }

    public static ActionResult checkConditions(GTRecipe recipe, RecipeLogic recipeLogic) {
        for (RecipeCondition condition : recipe.conditions) {
            if (!condition.check(recipe, recipeLogic)) {
                return ActionResult.fail(Component.m_237115_("gtceu.recipe_logic.condition_fails"));
            }
        }
        return ActionResult.SUCCESS;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ActionResult handle(IRecipeCapabilityHolder holder, GTRecipe recipe, IO io,
                                       Map<RecipeCapability<?>, List<Content>> contents, boolean simulate) {
        for (Map.Entry<RecipeCapability<?>, List<Content>> entry : contents.entrySet()) {
            RecipeCapability<?> capability = entry.getKey();
            List left = new ArrayList<>();
            for (Content content : entry.getValue()) {
                if (!simulate && io == IO.IN && content.chance == 0) continue;
                if (!simulate && io == IO.OUT && content.chance < content.maxChance
                        && ThreadLocalRandom.current().nextInt(content.maxChance) >= content.chance) continue;
                left.add(capability.copyContent(content.content));
            }
            for (IRecipeHandler handler : holder.getCapabilitiesFlat(io, capability)) {
                if (left == null || left.isEmpty()) break;
                left = handler.handleRecipeInner(io, recipe, left, simulate);
            }
            if (left != null && !left.isEmpty()) {
                return ActionResult.fail(Component.m_237110_("gtceu.recipe_logic.insufficient_" +
                        (io == IO.IN ? "in" : "out"), capability.name));
            }
        }
        return ActionResult.SUCCESS;
    }
}
