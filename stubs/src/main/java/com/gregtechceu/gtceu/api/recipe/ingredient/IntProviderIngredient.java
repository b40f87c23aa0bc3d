// Stand-in for GTCEu's IntProviderIngredient: an ingredient whose amount is rolled from an int provider.
package com.gregtechceu.gtceu.api.recipe.ingredient;

import java.util.stream.Stream;

import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class IntProviderIngredient extends Ingredient {
    private final Ingredient inner;
    private final IntProvider countProvider;
    private int sampledCount = -1;

    protected IntProviderIngredient(Ingredient inner, IntProvider countProvider) {
        super(Stream.empty());
        this.inner = inner;
        this.countProvider = countProvider;
    }

    public Ingredient getInner() {
        return inner;
    }

    public IntProvider getCountProvider() {
        return countProvider;
    }

    /**
     * Never set here, so always -1; GTCEu rolls it.
     */
    public int getSampledCount() {
        return sampledCount;
    }

    @Override
    public ItemStack[] m_43908_() {
        return inner.m_43908_();
    }

    @Override
    public boolean test(ItemStack stack) {
        return inner.test(stack);
    }
}
