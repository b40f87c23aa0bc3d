/*
 * Wraps the recipe modifier that the GTNN generator companion's nonParallel method returns, so
 * that matching naquadah reactors run each recipe through the GregTech simple generator modifier
 * after GTNN's own modifier. The injection runs at return, reads the original modifier and
 * replaces it with a chained lambda. Any other machine keeps the original result.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.SimpleGeneratorMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.modifier.ModifierFunction;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(
    targets = "dev.arbor.gtnn.common.machine.GTNNGeneratorMachine$Companion",
    remap = false
)
public abstract class GTNNNaquadahGeneratorMixin {
    @Inject(method = "nonParallel", at = @At("RETURN"), cancellable = true)
    private void superflatcore$twoAmpNaquadahGeneration(
        final MetaMachine machine,
        final GTRecipe recipe,
        final CallbackInfoReturnable<ModifierFunction> callback
    ) {
        final ResourceLocation machineId = machine.getDefinition().getId();
        // All three checks must pass. The machine must be a SimpleGeneratorMachine because
        // recipeModifier below takes it as an argument.
        if (machine instanceof SimpleGeneratorMachine
            && "gtnn".equals(machineId.m_135827_())
            && machineId.m_135815_().endsWith("_naquadah_reactor")) {
            // The original is captured before the return value is replaced, so the lambda calls
            // GTNN's modifier rather than itself.
            final ModifierFunction baseModifier = callback.getReturnValue();
            callback.setReturnValue(inputRecipe -> {
                final GTRecipe inputModified = baseModifier.apply(inputRecipe);
                // A null from the base modifier rejects the recipe, and that null is returned
                // without reaching the second modifier.
                if (inputModified == null) {
                    return null;
                }
                // The second modifier is built from the already modified recipe and applied to
                // that same recipe.
                return SimpleGeneratorMachine.recipeModifier(machine, inputModified).apply(inputModified);
            });
        }
    }
}
