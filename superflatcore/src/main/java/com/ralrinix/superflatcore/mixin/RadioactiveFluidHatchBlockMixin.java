/*
 * Runs at the head of MetaMachineBlock's m_6810_ method, before the original body, and looks up
 * the block entity at pos. If that block entity holds a RadioactiveFluidHatchPartMachine, the
 * hatch's tank is handed to MekanismRadiationIntegration.radiateRadioactiveFluidHandler on the
 * server level.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.block.MetaMachineBlock;
import com.gregtechceu.gtceu.api.blockentity.MetaMachineBlockEntity;
import com.ralrinix.superflatcore.integration.mekanism.MekanismRadiationIntegration;
import com.ralrinix.superflatcore.machine.RadioactiveFluidHatchPartMachine;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = MetaMachineBlock.class, remap = false)
public abstract class RadioactiveFluidHatchBlockMixin {

    @Inject(method = "m_6810_", at = @At("HEAD"), remap = false)
    private void superflatcore$radiateStoredFluid(BlockState state, Level level, BlockPos pos, BlockState replacement,
                                                  boolean moving, CallbackInfo ci) {
        // Nothing happens when moving is true, when the old and replacement states give the same
        // m_60734_ value, or when the level is not a ServerLevel; the pattern variable server is
        // what the radiation call needs.
        if (moving || state.m_60734_() == replacement.m_60734_() || !(level instanceof ServerLevel server)) {
            return;
        }

        // Both instanceof checks must pass; any other machine, or no MetaMachineBlockEntity at
        // pos, leaves the call untouched.
        if (level.m_7702_(pos) instanceof MetaMachineBlockEntity blockEntity &&
                blockEntity.getMetaMachine() instanceof RadioactiveFluidHatchPartMachine hatch) {
            MekanismRadiationIntegration.radiateRadioactiveFluidHandler(server, pos, hatch.tank);
        }
    }
}
