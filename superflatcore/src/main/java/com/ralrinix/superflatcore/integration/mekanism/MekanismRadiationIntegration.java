/*
 * Turns fluid amounts into Mekanism radiation at a position, at 0.01 per mB. Several entry points
 * feed radiate: Forge fluid stacks and handlers, AE generic stacks and inventories, broken
 * radioactive Create tanks, and broken reactors. radiateFluid and radiateTankBroken do not check
 * radioactivity themselves; the handler and AE paths check it through RadioactiveFluidPolicy.
 * Reactor releases go through a map of the last release tick, kept per dimension and reactor
 * master position, so one reactor releases at most once per tick pair.
 */
package com.ralrinix.superflatcore.integration.mekanism;

import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.GenericStack;
import appeng.helpers.externalstorage.GenericStackInv;

import com.ralrinix.superflatcore.block.entity.RadioactiveFluidTankBlockEntity;
import com.ralrinix.superflatcore.integration.radioactive.RadioactiveFluidPolicy;
import com.shiory.atomicembers.feature.reactor.blockentity.ReactorInputBlockEntity;
import com.shiory.atomicembers.feature.reactor.blockentity.ReactorPartBlockEntity;
import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;

import java.util.HashMap;
import java.util.Map;

import mekanism.api.Coord4D;
import mekanism.api.radiation.IRadiationManager;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

public final class MekanismRadiationIntegration {
   /**
    * Example: 1000 mB of radioactive fluid gives a magnitude of 10.0.
    */
   private static final double NUCLEAR_WASTE_RADIOACTIVITY_PER_MB = 0.01D;
   /**
    * Maps each dimension to reactor master positions and the game time of their last release;
    * entries are only added or overwritten.
    */
   private static final Map<ResourceKey<Level>, Map<BlockPos, Long>> LAST_REACTOR_RELEASE = new HashMap<>();

   private MekanismRadiationIntegration() {
   }

   public static void radiate(ServerLevel level, BlockPos pos, double magnitude) {
      // Zero or negative magnitudes, and any call made while Mekanism radiation is disabled, do
      // nothing.
      if (!(magnitude <= 0.0D) && IRadiationManager.INSTANCE.isRadiationEnabled()) {
         IRadiationManager.INSTANCE.radiate(new Coord4D(pos, level), magnitude);
      }
   }

   public static void radiateFluid(ServerLevel level, BlockPos pos, FluidStack stack) {
      if (!stack.isEmpty()) {
         // This does not check radioactivity, so callers must filter the fluid first.
         radiate(level, pos, stack.getAmount() * NUCLEAR_WASTE_RADIOACTIVITY_PER_MB);
      }
   }

   public static void radiateRadioactiveFluid(ServerLevel level, BlockPos pos, FluidStack stack) {
      if (RadioactiveFluidPolicy.isRadioactive(stack)) {
         radiateFluid(level, pos, stack);
      }
   }

   public static void radiateRadioactiveFluidHandler(ServerLevel level, BlockPos pos, IFluidHandler handler) {
      // Each tank is checked separately, so only the radioactive tanks add radiation.
      for(int tank = 0; tank < handler.getTanks(); ++tank) {
         radiateRadioactiveFluid(level, pos, handler.getFluidInTank(tank));
      }
   }

   public static void radiateRadioactiveAeStack(ServerLevel level, BlockPos pos, GenericStack stack) {
      if (stack != null) {
         if (stack.what() instanceof AEFluidKey fluidKey) {
            if (RadioactiveFluidPolicy.isRadioactive(fluidKey.getFluid())) {
               // The AE amount is multiplied directly by the same per-mB rate used for Forge
               // stacks.
               radiate(level, pos, stack.amount() * NUCLEAR_WASTE_RADIOACTIVITY_PER_MB);
            }
         }
      }
   }

   public static void radiateRadioactiveAeInventory(ServerLevel level, BlockPos pos, GenericStackInv inventory) {
      for(int slot = 0; slot < inventory.size(); ++slot) {
         radiateRadioactiveAeStack(level, pos, inventory.getStack(slot));
      }
   }

   public static void onTankBroken(ServerLevel level, BlockPos pos, RadioactiveFluidTankBlockEntity broken) {
      FluidTankBlockEntity controller = broken.getControllerBE();
      // Nothing is released unless the broken block's controller is itself a radioactive tank.
      if (controller instanceof RadioactiveFluidTankBlockEntity tank) {
         FluidStack stored = tank.getTankInventory().getFluid();
         if (!stored.isEmpty()) {
            int totalBlocks = Math.max(1, tank.getTotalTankSize());
            // Breaking the controller leaks everything; any other block leaks its per-block share
            int leakedAmount = broken == tank ? stored.getAmount() : (int)Math.ceil((double)stored.getAmount() / (double)totalBlocks);
            FluidStack leaked = stored.copy();
            leaked.setAmount(Math.max(0, leakedAmount));
            radiateFluid(level, pos, leaked);
         }
      }
   }

   public static void radiateReactorAt(ServerLevel level, BlockPos brokenPos) {
      ReactorInputBlockEntity reactor = findReactor(level, brokenPos);
      // Only a formed reactor that is not disassembling releases radiation.
      if (reactor != null && reactor.formed() && !reactor.disassembling()) {
         BlockPos masterPos = reactor.masterPos();
         Map<BlockPos, Long> releases = LAST_REACTOR_RELEASE.computeIfAbsent(level.m_46472_(), ignored -> new HashMap<>());
         long now = level.m_46467_();
         Long previous = releases.get(masterPos);
         // Release at most once per reactor when several of its blocks break in the same or next tick
         if (previous != null && now - previous <= 1L) {
            return;
         }

         // An immutable copy is stored as the key. Example: a release at tick 100 blocks the
         // releases at 100 and 101, and tick 102 releases again.
         releases.put(masterPos.m_7949_(), now);
         radiateReactor(level, masterPos, reactor);
      }
   }

   public static void radiateReactor(ServerLevel level, BlockPos pos, ReactorInputBlockEntity reactor) {
      if (reactor.formed()) {
         int fluidAmount = reactor.inputTank().getFluidAmount() + reactor.outputTank().getFluidAmount();
         double magnitude = fluidAmount * NUCLEAR_WASTE_RADIOACTIVITY_PER_MB;
         if (magnitude <= 0.0D) {
            // With both tanks empty, reactor power is used instead; for example, power 500 gives
            // 5.0. Negative power is clamped to zero, so no radiation is released.
            magnitude = Math.max(0.0D, reactor.reactorPower()) * 0.01D;
         }

         radiate(level, pos, magnitude);
      }
   }

   /**
    * Checks the given position, then the block above it. Each spot may be a reactor input itself
    * or a formed reactor part whose master is set; null means neither spot belongs to a reactor.
    */
   private static ReactorInputBlockEntity findReactor(ServerLevel level, BlockPos pos) {
      BlockEntity entity = level.m_7702_(pos);
      if (entity instanceof ReactorInputBlockEntity input) {
         return input;
      } else {
         if (entity instanceof ReactorPartBlockEntity part && part.formed()) {
            ReactorInputBlockEntity master = part.master();
            if (master != null) {
               return master;
            }
         }

         entity = level.m_7702_(pos.m_7494_());
         if (entity instanceof ReactorInputBlockEntity inputAbove) {
            return inputAbove;
         } else {
            if (entity instanceof ReactorPartBlockEntity partAbove && partAbove.formed()) {
               ReactorInputBlockEntity master = partAbove.master();
               if (master != null) {
                  return master;
               }
            }

            return null;
         }
      }
   }
}
