/*
 * Hooks GregTech's CustomToolRecipes.init at both ends. On entry, its recipe consumer argument is
 * replaced by what ToolAssemblyRecipes.wrap returns, so recipes init emits through that parameter
 * pass through the wrapper. On exit, ToolAssemblyRecipes.registerMachineRecipes adds machine
 * recipes.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.data.recipe.misc.CustomToolRecipes;
import com.ralrinix.superflatcore.recipe.ToolAssemblyRecipes;

import java.util.function.Consumer;

import net.minecraft.data.recipes.FinishedRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CustomToolRecipes.class, remap = false)
public class GTCustomToolRecipesMixin {

    /**
     * argsOnly with ordinal 0 selects the first Consumer<FinishedRecipe> parameter of init.
     */
    @ModifyVariable(method = "init", at = @At("HEAD"), argsOnly = true, ordinal = 0, remap = false)
    private static Consumer<FinishedRecipe> superflatcore$assembleCustomTools(
            Consumer<FinishedRecipe> provider) {
        return ToolAssemblyRecipes.wrap(provider);
    }

    /**
     * Running at TAIL puts these machine recipes after all of init's own recipes.
     */
    @Inject(method = "init", at = @At("TAIL"), remap = false)
    private static void superflatcore$machineRecipes(Consumer<FinishedRecipe> provider, CallbackInfo ci) {
        ToolAssemblyRecipes.registerMachineRecipes(provider);
    }
}
