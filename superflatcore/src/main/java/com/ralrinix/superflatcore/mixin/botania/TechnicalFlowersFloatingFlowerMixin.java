/*
 * Adds a mana top-up step to the end of each functional flower tick. It runs server-side only, and
 * only for floating flowers whose block is in Botania's floating-flower tag. The four horizontal
 * neighbours are checked in turn. The first one that is a pipe, has a block entity and exposes a
 * fluid handler on the facing side is drained for mana fluid. Mana is taken from at most one pipe
 * per tick.
 */
package com.ralrinix.superflatcore.mixin.botania;

import com.technicalflowers.common.FluidMatcher;
import com.technicalflowers.common.ManaConversion;
import com.technicalflowers.common.PipeChecker;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import vazkii.botania.api.block_entity.FunctionalFlowerBlockEntity;
import vazkii.botania.common.lib.BotaniaTags;

/**
 * Lets floating functional flowers draw mana fluid from pipes on their horizontal sides.
 */
@Mixin(value = FunctionalFlowerBlockEntity.class, remap = false)
public abstract class TechnicalFlowersFloatingFlowerMixin {

    /**
     * The TAIL injection runs after the flower's own tick logic, so this sees the mana left after
     * that tick's work.
     */
    @Inject(method = "tickFlower", at = @At("TAIL"), remap = false)
    private void superflatcore$drawManaFromSidePipes(CallbackInfo ci) {
        FunctionalFlowerBlockEntity flower = (FunctionalFlowerBlockEntity) (Object) this;
        Level level = flower.m_58904_();
        // The checks are: no level, client side, not floating, or a block state outside the
        // floating-flowers tag. Any one of them skips the whole step.
        if (level == null || level.f_46443_ || !flower.isFloating()
                || !flower.m_58900_().m_204336_(BotaniaTags.Blocks.FLOATING_FLOWERS)) {
            return;
        }

        // The missing mana is the amount requested from the pipe. For example, max 1000 with 700
        // stored asks for 300; a full flower returns early.
        int missingMana = flower.getMaxMana() - flower.getMana();
        if (missingMana <= 0) {
            return;
        }

        BlockPos flowerPos = flower.m_58899_();
        for (Direction side : Direction.Plane.HORIZONTAL) {
            BlockPos pipePos = flowerPos.m_121945_(side);
            // The pipe is queried on its face pointing back at the flower, e.g. the side north of
            // the flower uses the pipe's south face.
            Direction pipeFace = side.m_122424_();
            if (!PipeChecker.isPipe(level, pipePos, pipeFace)) {
                continue;
            }

            BlockEntity pipe = level.m_7702_(pipePos);
            if (pipe == null) {
                continue;
            }

            IFluidHandler fluidHandler = pipe.getCapability(ForgeCapabilities.FLUID_HANDLER, pipeFace)
                    .resolve().orElse(null);
            if (fluidHandler == null) {
                continue;
            }

            // The drain asks for the missing amount of whichever mana fluid the matcher picks in
            // that handler.
            int mana = ManaConversion.drainMana(fluidHandler,
                    FluidMatcher.findSuitableManaFluid(fluidHandler), missingMana);
            if (mana > 0) {
                flower.addMana(mana);
                flower.sync();
                // Returning after the first successful drain keeps it to one pipe per tick. Sync
                // runs only when mana was actually added.
                return;
            }
        }
    }

}
