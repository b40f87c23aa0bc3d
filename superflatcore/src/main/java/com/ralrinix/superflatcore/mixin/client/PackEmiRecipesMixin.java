/*
 * Keeps categories, workstations and recipes that PackRecipeRestrictions hides out of EMI. Each
 * hook returns early from EMI's registration call when the item is hidden. Recipes are also
 * filtered at bake time through EMI's invalidator list. Industrial Foregoing's machine-produce
 * category gets an additional output check.
 */
package com.ralrinix.superflatcore.mixin.client;

import com.ralrinix.superflatcore.recipe.PackRecipeRestrictions;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.registry.EmiRecipes;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = EmiRecipes.class, remap = false)
public abstract class PackEmiRecipesMixin {
    @Shadow
    public static List<Predicate<EmiRecipe>> invalidators;

    @Inject(method = "addCategory", at = @At("HEAD"), cancellable = true)
    private static void superflatcore$hideCategory(EmiRecipeCategory category, CallbackInfo ci) {
        // Cancelling at the start means the hidden category is never registered.
        if (superflatcore$hiddenCategory(category)) {
            ci.cancel();
        }
    }

    @Inject(method = "addWorkstation", at = @At("HEAD"), cancellable = true)
    private static void superflatcore$hideWorkstation(
            EmiRecipeCategory category, EmiIngredient workstation, CallbackInfo ci) {
        // Workstations for a hidden category are dropped, even if the category was registered some
        // other way.
        if (superflatcore$hiddenCategory(category)) {
            ci.cancel();
        }
    }

    @Inject(method = "addRecipe", at = @At("HEAD"), cancellable = true)
    private static void superflatcore$hideRecipe(EmiRecipe recipe, CallbackInfo ci) {
        if (superflatcore$hiddenRecipe(recipe)) {
            ci.cancel();
        }
    }

    @Inject(method = "bake", at = @At("HEAD"))
    private static void superflatcore$filterDeferredRecipes(CallbackInfo ci) {
        // This adds the same recipe test to EMI's invalidators on each bake, so recipes checked
        // there are judged by the same rules as addRecipe.
        invalidators.add(PackEmiRecipesMixin::superflatcore$hiddenRecipe);
    }

    @Unique
    private static boolean superflatcore$hiddenCategory(EmiRecipeCategory category) {
        ResourceLocation id = category.getId();
        // The namespace and the path of the category id are passed to the restriction check as
        // separate strings.
        return PackRecipeRestrictions.hidesCategory(id.m_135827_(), id.m_135815_());
    }

    @Unique
    private static boolean superflatcore$hiddenRecipe(EmiRecipe recipe) {
        if (superflatcore$hiddenCategory(recipe.getCategory())) {
            return true;
        }
        ResourceLocation category = recipe.getCategory().getId();
        // Only this one category gets the output check; recipes in other categories that are not
        // hidden are kept.
        if (!category.equals(new ResourceLocation("industrialforegoing", "machine_produce"))) {
            return false;
        }
        // A machine-produce recipe is hidden when it has no outputs at all, or when even one
        // output id is not on the keep list. For example, outputs A kept and B not kept hide the
        // whole recipe.
        return recipe.getOutputs().isEmpty() || recipe.getOutputs().stream()
                .anyMatch(stack -> !PackRecipeRestrictions.keepsIndustrialOutput(stack.getId().toString()));
    }
}
