/*
 * Replaces the first Consumer<FinishedRecipe> parameter of four GregTech tool recipe handler
 * methods with the consumer returned by ToolAssemblyRecipes.wrap. Every recipe those methods emit
 * goes to the wrapped consumer.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.data.recipe.generated.ToolRecipeHandler;
import com.ralrinix.superflatcore.recipe.ToolAssemblyRecipes;

import java.util.function.Consumer;

import net.minecraft.data.recipes.FinishedRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(value = ToolRecipeHandler.class, remap = false)
public class GTToolRecipeHandlerMixin {
    /**
     * argsOnly with ordinal 0 selects the first parameter of this type. Injecting at HEAD means
     * the whole method body sees the wrapped consumer.
     */
    @ModifyVariable(
        method = { "run", "addToolRecipe", "addDyeableToolRecipe", "addNetheriteToolRecipe" },
        at = @At("HEAD"),
        argsOnly = true,
        ordinal = 0,
        remap = false
    )
    private static Consumer<FinishedRecipe> superflatcore$assembleTools(final Consumer<FinishedRecipe> provider) {
        return ToolAssemblyRecipes.wrap(provider);
    }
}
