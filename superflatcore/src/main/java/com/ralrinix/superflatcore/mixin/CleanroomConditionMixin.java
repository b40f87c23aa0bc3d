/*
 * Lets GregTech cleanroom recipe conditions pass when the multiblock running the recipe contains a
 * suitable maintenance hatch. At the head of testCondition it walks the controller's parts. It
 * forces true on the first configurable auto maintenance hatch that supports the required type, or
 * the first cleaning maintenance hatch whose type covers it. If no part matches, the original test
 * runs.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IMultiController;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IMultiPart;
import com.gregtechceu.gtceu.api.machine.multiblock.CleanroomType;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.common.machine.multiblock.part.CleaningMaintenanceHatchPartMachine;
import com.gregtechceu.gtceu.common.recipe.condition.CleanroomCondition;
import com.ralrinix.superflatcore.machine.ConfigurableAutoMaintenanceHatchPartMachine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CleanroomCondition.class, remap = false)
public class CleanroomConditionMixin {
    /**
     * Shadow of the condition's required cleanroom type. When it is null, the hook does nothing
     * and the original test decides.
     */
    @Shadow
    private CleanroomType cleanroom;

    @Inject(method = "testCondition", at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$recognizeCleaningMaintenanceHatches(GTRecipe recipe, RecipeLogic recipeLogic,
                                                                  CallbackInfoReturnable<Boolean> cir) {
        if (cleanroom == null) {
            return;
        }

        MetaMachine machine = recipeLogic.getMachine();
        // Machines that are not an IMultiController have no parts to inspect, so the original
        // check decides.
        if (!(machine instanceof IMultiController controller)) {
            return;
        }

        // The hook can only turn the result to true. It never returns false itself, so when no
        // hatch matches, GregTech's own check stays in charge.
        for (IMultiPart part : controller.getParts()) {
            if (part instanceof ConfigurableAutoMaintenanceHatchPartMachine autoHatch
                    && autoHatch.supportsCleanroom(cleanroom)) {
                cir.setReturnValue(true);
                return;
            }
            if (part instanceof CleaningMaintenanceHatchPartMachine cleaningHatch
                    && supportsCleanroom(cleaningHatch.getCleanroomType(), cleanroom)) {
                cir.setReturnValue(true);
                return;
            }
        }
    }

    /**
     * True for an exact match, or for a sterile hatch meeting a plain cleanroom requirement.
     * Example: provided STERILE_CLEANROOM with CLEANROOM required gives true, while provided
     * CLEANROOM with STERILE_CLEANROOM required gives false.
     */
    private static boolean supportsCleanroom(CleanroomType providedType, CleanroomType requiredType) {
        return providedType == requiredType
                || (providedType == CleanroomType.STERILE_CLEANROOM && requiredType == CleanroomType.CLEANROOM);
    }
}
