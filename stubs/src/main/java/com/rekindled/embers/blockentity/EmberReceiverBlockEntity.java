// Stand-in for Embers' EmberReceiverBlockEntity: takes in packets arriving with a known motion.
package com.rekindled.embers.blockentity;

import com.rekindled.embers.RegistryManager;
import com.rekindled.embers.api.power.IEmberPacketReceiver;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class EmberReceiverBlockEntity extends BlockEntity implements IEmberPacketReceiver {
    private Vec3 incomingDirection;

    public EmberReceiverBlockEntity(BlockPos pos, BlockState state) {
        super(RegistryManager.EMBER_RECEIVER_ENTITY, pos, state);
    }

    @Override
    public void setIncomingDirection(Vec3 direction) {
        incomingDirection = direction;
    }

    public Vec3 getIncomingDirection() {
        return incomingDirection;
    }
}
