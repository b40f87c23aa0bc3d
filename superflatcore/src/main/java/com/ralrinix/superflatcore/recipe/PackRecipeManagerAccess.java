/*
 * Declares one no-argument hook, superflatcore$finalizeRecipes, for implementing classes.
 */
package com.ralrinix.superflatcore.recipe;

public interface PackRecipeManagerAccess {

    void superflatcore$finalizeRecipes();
}
