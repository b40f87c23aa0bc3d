/*
 * Hooks the return of both Predicates.abilities and Predicates.ability, and passes each predicate
 * they build to AbilityPredicateMetadata.record together with the part abilities it was built
 * from. The result is that every predicate made through either call is paired with its abilities.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.machine.multiblock.PartAbility;
import com.gregtechceu.gtceu.api.pattern.Predicates;
import com.gregtechceu.gtceu.api.pattern.TraceabilityPredicate;
import com.ralrinix.superflatcore.util.AbilityPredicateMetadata;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Predicates.class, remap = false)
public abstract class PredicatesAbilitiesMixin {
    @Inject(method = "abilities", at = @At("RETURN"), remap = false)
    private static void superflatcore$rememberAbilities(PartAbility[] abilities,
                                                        CallbackInfoReturnable<TraceabilityPredicate> cir) {
        // Runs after the original method, so cir already holds the finished predicate, and the
        // abilities array is passed on as received.
        AbilityPredicateMetadata.record(cir.getReturnValue(), abilities);
    }

    @Inject(method = "ability", at = @At("RETURN"), remap = false)
    private static void superflatcore$rememberAbility(PartAbility ability, int[] tiers,
                                                      CallbackInfoReturnable<TraceabilityPredicate> cir) {
        // The single ability is wrapped in a one-element array so both hooks record the same shape
        // of data; the tiers argument is not recorded.
        AbilityPredicateMetadata.record(cir.getReturnValue(), new PartAbility[]{ability});
    }
}
