/*
 * Adds a list-returning form of a JEMI recipe slot's ingredient stream.
 */
package com.ralrinix.superflatcore.mixin.client;

import dev.emi.emi.jemi.impl.JemiRecipeSlot;

import java.util.List;
import java.util.stream.Stream;

import mezz.jei.api.ingredients.ITypedIngredient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = JemiRecipeSlot.class, remap = false)
public abstract class JemiRecipeSlotIngredientListMixin {

    @Shadow(remap = false)
    public abstract Stream<ITypedIngredient<?>> getAllIngredients();

    /**
     * Each call opens a fresh stream and collects it into a new unmodifiable list, keeping the
     * stream's order.
     */
    public List<ITypedIngredient<?>> getAllIngredientsList() {
        return getAllIngredients().toList();
    }
}
