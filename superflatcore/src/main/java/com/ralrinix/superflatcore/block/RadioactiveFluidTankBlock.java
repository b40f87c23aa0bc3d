/*
 * Extends Create's fluid tank block so it uses the mod's radioactive tank block entity type and,
 * on the server, calls the Mekanism radiation hooks when such a tank is removed.
 */
package com.ralrinix.superflatcore.block;

import com.ralrinix.superflatcore.block.entity.RadioactiveFluidTankBlockEntity;
import com.ralrinix.superflatcore.integration.mekanism.MekanismRadiationIntegration;
import com.ralrinix.superflatcore.registry.SFBlockEntities;
import com.simibubi.create.content.fluids.tank.FluidTankBlock;
import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class RadioactiveFluidTankBlock extends FluidTankBlock {
    public RadioactiveFluidTankBlock(BlockBehaviour.Properties properties) {
        super(properties, false);
    }

    @Override
    public BlockEntityType<? extends FluidTankBlockEntity> getBlockEntityType() {
        return SFBlockEntities.RADIOACTIVE_FLUID_TANK.get();
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Acts only when the block turns into a different block, not when it is moved, and only on
        // a server level. Both radiation calls run before super's removal handling, while the tank
        // entity is still found at this position.
        if (state.m_60734_() != newState.m_60734_() && !isMoving && level instanceof ServerLevel server) {
            BlockEntity entity = level.m_7702_(pos);
            if (entity instanceof RadioactiveFluidTankBlockEntity tank) {
                MekanismRadiationIntegration.radiateReactorAt(server, pos);
                MekanismRadiationIntegration.onTankBroken(server, pos, tank);
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
