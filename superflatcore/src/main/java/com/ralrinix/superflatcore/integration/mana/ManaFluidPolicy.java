/*
 * Identifies mana by comparing a fluid's registry key with the fixed id below. One overload takes
 * a FluidStack and rejects empty stacks first; the other takes a Fluid.
 */
package com.ralrinix.superflatcore.integration.mana;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class ManaFluidPolicy {
   public static final ResourceLocation MANA_FLUID_ID = new ResourceLocation("technicalflowers", "mana");

   private ManaFluidPolicy() {
   }

   public static boolean isMana(FluidStack stack) {
      // An empty stack is never mana, whatever fluid it still references.
      return !stack.isEmpty() && isMana(stack.getFluid());
   }

   public static boolean isMana(Fluid fluid) {
      // A fluid with no registry key gives null here, and equals then returns false.
      return MANA_FLUID_ID.equals(ForgeRegistries.FLUIDS.getKey(fluid));
   }
}
