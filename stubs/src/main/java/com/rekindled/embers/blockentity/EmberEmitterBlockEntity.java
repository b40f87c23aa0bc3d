// Stand-in for Embers' EmberEmitterBlockEntity: sends packets out of any face, half a block a tick, to its target.
package com.rekindled.embers.blockentity;

import com.rekindled.embers.RegistryManager;
import com.rekindled.embers.api.power.IEmberPacketProducer;
import com.rekindled.embers.api.power.ITargetable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class EmberEmitterBlockEntity extends BlockEntity implements IEmberPacketProducer, ITargetable {
    private BlockPos target;
    private Direction targetSide;

    public EmberEmitterBlockEntity(BlockPos pos, BlockState state) {
        super(RegistryManager.EMBER_EMITTER_ENTITY, pos, state);
    }

    @Override
    public Vec3 getEmittingDirection(Direction side) {
        return new Vec3(side.m_122429_() * 0.5D, side.m_122430_() * 0.5D, side.m_122431_() * 0.5D);
    }

    @Override
    public void setTargetPosition(BlockPos pos, Direction side) {
        target = pos;
        targetSide = side;
    }

    public BlockPos getTarget() {
        return target;
    }
}
