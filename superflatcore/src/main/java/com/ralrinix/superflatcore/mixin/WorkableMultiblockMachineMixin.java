/*
 * Swaps the recipe logic that multiblock machines build. The choice rests only on the machine's
 * definition, so every machine sharing one definition gets the same kind of logic.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.capability.ICleanroomReceiver;
import com.gregtechceu.gtceu.api.machine.multiblock.WorkableMultiblockMachine;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;
import com.ralrinix.superflatcore.machine.MultipleRecipesLogic;
import com.ralrinix.superflatcore.recipe.SFRecipeModifiers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives multiblock machines whose definition has the multiple-recipes modifier a
 * {@link MultipleRecipesLogic} instead of the default recipe logic.
 */
@Mixin(value = WorkableMultiblockMachine.class, remap = false)
public abstract class WorkableMultiblockMachineMixin
        implements ICleanroomReceiver {

    /**
     * This injects at the start of createRecipeLogic. Setting a return value on a cancellable
     * injection returns straight away, so the original body never builds its default logic. When
     * the check fails, nothing is set and the original method runs unchanged.
     */
    @Inject(method = "createRecipeLogic", at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$createMultipleRecipesLogic(Object[] args, CallbackInfoReturnable<RecipeLogic> cir) {
        // The cast through Object reaches the target instance, because the mixin class is not a
        // machine subtype at compile time.
        WorkableMultiblockMachine self = (WorkableMultiblockMachine) (Object) this;
        if (SFRecipeModifiers.hasMultipleRecipeModifier(self.getDefinition())) {
            cir.setReturnValue(new MultipleRecipesLogic(self));
        }
    }
}
