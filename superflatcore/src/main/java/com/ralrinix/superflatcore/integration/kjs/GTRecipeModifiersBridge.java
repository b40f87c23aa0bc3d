/*
 * Re-exports GregTech's recipe modifiers and modifier helper functions, plus two modifiers from
 * SFRecipeModifiers, as static members of one class that cannot be instantiated. Each field holds
 * the same object as its source, and each method passes its machine and recipe straight to the
 * GregTech method of the same name and returns that result unchanged, so behaviour is exactly the
 * library's.
 */
package com.ralrinix.superflatcore.integration.kjs;

import com.gregtechceu.gtceu.api.data.medicalcondition.MedicalCondition;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.recipe.GTRecipe;
import com.gregtechceu.gtceu.api.recipe.OverclockingLogic;
import com.gregtechceu.gtceu.api.recipe.modifier.ModifierFunction;
import com.gregtechceu.gtceu.api.recipe.modifier.RecipeModifier;
import com.gregtechceu.gtceu.api.recipe.modifier.RecipeModifierList;
import com.gregtechceu.gtceu.common.data.GTRecipeModifiers;
import com.ralrinix.superflatcore.recipe.SFRecipeModifiers;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class GTRecipeModifiersBridge {
   /**
    * Unlike the plain modifiers below, this is a factory: callers pass an OverclockingLogic and
    * get back a RecipeModifier built for it.
    */
   public static final Function<OverclockingLogic, RecipeModifier> ELECTRIC_OVERCLOCK = GTRecipeModifiers.ELECTRIC_OVERCLOCK;
   public static final RecipeModifier OC_PERFECT = GTRecipeModifiers.OC_PERFECT;
   public static final RecipeModifier OC_NON_PERFECT = GTRecipeModifiers.OC_NON_PERFECT;
   public static final RecipeModifier OC_PERFECT_SUBTICK = GTRecipeModifiers.OC_PERFECT_SUBTICK;
   public static final RecipeModifier OC_NON_PERFECT_SUBTICK = GTRecipeModifiers.OC_NON_PERFECT_SUBTICK;
   public static final BiFunction<MedicalCondition, Integer, RecipeModifier> ENVIRONMENT_REQUIREMENT = GTRecipeModifiers.ENVIRONMENT_REQUIREMENT;
   public static final RecipeModifier DEFAULT_ENVIRONMENT_REQUIREMENT = GTRecipeModifiers.DEFAULT_ENVIRONMENT_REQUIREMENT;
   public static final RecipeModifier PARALLEL_HATCH = GTRecipeModifiers.PARALLEL_HATCH;
   public static final RecipeModifier BATCH_MODE = GTRecipeModifiers.BATCH_MODE;
   /**
    * These two modifiers come from this project's SFRecipeModifiers, not from GregTech, so changes
    * to them are made there.
    */
   public static final RecipeModifier MULTIPLERECIPE = SFRecipeModifiers.MULTIPLERECIPE;
   public static final RecipeModifier PROPORTIONAL_INPUT = SFRecipeModifiers.PROPORTIONAL_INPUT;

   /**
    * Only static members are used, so the constructor is private.
    */
   private GTRecipeModifiersBridge() {
   }

   /**
    * Wraps the given modifiers into a RecipeModifierList in the order they are passed.
    */
   public static RecipeModifierList list(RecipeModifier... modifiers) {
      return new RecipeModifierList(modifiers);
   }

   /**
    * Each helper returns the ModifierFunction the GregTech method builds for this machine and
    * recipe; nothing is cached here.
    */
   public static ModifierFunction hatchParallel(MetaMachine machine, GTRecipe recipe) {
      return GTRecipeModifiers.hatchParallel(machine, recipe);
   }

   public static ModifierFunction batchMode(MetaMachine machine, GTRecipe recipe) {
      return GTRecipeModifiers.batchMode(machine, recipe);
   }

   public static ModifierFunction crackerOverclock(MetaMachine machine, GTRecipe recipe) {
      return GTRecipeModifiers.crackerOverclock(machine, recipe);
   }

   public static ModifierFunction ebfOverclock(MetaMachine machine, GTRecipe recipe) {
      return GTRecipeModifiers.ebfOverclock(machine, recipe);
   }

   public static ModifierFunction pyrolyseOvenOverclock(MetaMachine machine, GTRecipe recipe) {
      return GTRecipeModifiers.pyrolyseOvenOverclock(machine, recipe);
   }

   public static ModifierFunction multiSmelterParallel(MetaMachine machine, GTRecipe recipe) {
      return GTRecipeModifiers.multiSmelterParallel(machine, recipe);
   }
}
