/*
 * Exposes the result and byproducts fields of Tinkers' Construct's MaterialMeltingRecipe through
 * generated getters, so code outside that class can read them.
 */
package com.ralrinix.superflatcore.mixin;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import slimeknights.mantle.recipe.helper.FluidOutput;
import slimeknights.tconstruct.library.recipe.melting.MaterialMeltingRecipe;

@Mixin(value = MaterialMeltingRecipe.class, remap = false)
public interface GmcMaterialMeltingRecipeAccessor {
    @Accessor("result")
    FluidOutput superflatcore$getResult();

    @Accessor("byproducts")
    List<FluidOutput> superflatcore$getByproducts();
}
