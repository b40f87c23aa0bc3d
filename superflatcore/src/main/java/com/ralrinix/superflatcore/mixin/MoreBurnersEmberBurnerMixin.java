/*
 * Replaces the burner's per-tick ember check and drain with a 100-tick cycle paid for up front. A
 * head injection advances the tick counter, and then two redirects in the same tick read it: the
 * ember-read redirect decides whether the burner sees enough ember, and the removal redirect
 * charges the cycle on tick 1 and sets the working flag that the access interface exposes.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.integration.moreburners.MoreBurnersEmberBurnerAccess;
import com.ralrinix.superflatcore.integration.moreburners.MoreBurnersIntegration;
import com.rekindled.embers.api.power.IEmberCapability;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "net.dragonegg.moreburners.content.block.entity.EmberBurnerBlockEntity", remap = false)
public abstract class MoreBurnersEmberBurnerMixin implements MoreBurnersEmberBurnerAccess {

    /**
     * Only the redirects change this flag, and only on tick 1, so it holds for the rest of the
     * cycle.
     */
    @Unique
    private boolean superflatcore$cycleWorking;
    /**
     * Starts at 0, so the first counted tick becomes 1 and pays for a cycle at once.
     */
    @Unique
    private int superflatcore$cycleTicks;

    @Override
    public boolean superflatcore$isCycleWorking() {
        return this.superflatcore$cycleWorking;
    }

    // Counts 1..100 on the server; the ember cost for a whole cycle is paid on tick 1
    @Inject(method = "tick", at = @At("HEAD"), remap = false)
    private void superflatcore$advanceCycle(Level level, BlockPos pos, BlockState state, CallbackInfo ci) {
        if (!level.m_5776_()) {
            // Wraps 100 back to 1 (100 % 100 + 1), and 0 becomes 1.
            this.superflatcore$cycleTicks = this.superflatcore$cycleTicks % 100 + 1;
        }
    }

    @Redirect(
            method = "tick",
            at = @At(value = "INVOKE", target = "Lcom/rekindled/embers/api/power/IEmberCapability;getEmber()D", ordinal = 2),
            remap = false
    )
    private double superflatcore$keepCycleWorking(IEmberCapability capability) {
        double current = capability.getEmber();
        // On tick 1 with a cycle cost of 500 and 300 stored, this returns 0 and clears the flag,
        // so the burner stays idle until the next tick 1.
        if (this.superflatcore$cycleTicks == 1) {
            if (current < MoreBurnersIntegration.getCycleEmberCost()) {
                this.superflatcore$cycleWorking = false;
            }
            return current >= MoreBurnersIntegration.getCycleEmberCost()
                    ? Math.max(current, MoreBurnersIntegration.getConfiguredEmberCost())
                    : 0.0D;
        }
        // Reporting at least the configured cost keeps the burner's own check passing between
        // payments.
        return this.superflatcore$cycleWorking ? Math.max(current, MoreBurnersIntegration.getConfiguredEmberCost()) : 0.0D;
    }

    @Redirect(
            method = "tick",
            at = @At(value = "INVOKE", target = "Lcom/rekindled/embers/api/power/IEmberCapability;removeAmount(DZ)D", ordinal = 2),
            remap = false
    )
    private double superflatcore$consumeCycle(IEmberCapability capability, double ignoredAmount, boolean doRemove) {
        if (this.superflatcore$cycleTicks == 1) {
            double cycleCost = MoreBurnersIntegration.getCycleEmberCost();
            if (capability.getEmber() >= cycleCost) {
                this.superflatcore$cycleWorking = true;
                return capability.removeAmount(cycleCost, doRemove);
            }
            this.superflatcore$cycleWorking = false;
            return 0.0D;
        }
        // Other ticks remove nothing because the cycle was already paid.
        return 0.0D;
    }
}
