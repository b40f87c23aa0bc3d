// Stand-in for GTCEu's ItemRecipeCapability: item contents are Ingredients, counted by SizedIngredient.
package com.gregtechceu.gtceu.api.capability.recipe;

import com.gregtechceu.gtceu.api.recipe.content.ContentModifier;
import com.gregtechceu.gtceu.api.recipe.ingredient.SizedIngredient;

import net.minecraft.world.item.crafting.Ingredient;

public class ItemRecipeCapability extends RecipeCapability<Ingredient> {
    public static final ItemRecipeCapability CAP = new ItemRecipeCapability();

    protected ItemRecipeCapability() {
        super("item", Ingredient.class);
    }

    @Override
    public Ingredient copyInner(Ingredient content) {
        return content instanceof SizedIngredient sized ? SizedIngredient.create(sized.getInner(), sized.getAmount()) : content;
    }

    @Override
    public Ingredient copyWithModifier(Ingredient content, ContentModifier modifier) {
        if (content instanceof SizedIngredient sized) {
            return SizedIngredient.create(sized.getInner(), modifier.apply(sized.getAmount()));
        }
        return SizedIngredient.create(content, modifier.apply(1));
    }
}
