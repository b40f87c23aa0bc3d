// Stand-in for Embers' IEmberPacketProducer: sends ember packets out of a face.
package com.rekindled.embers.api.power;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public interface IEmberPacketProducer {
    /** The starting motion of packets leaving that face, or null if none leave there. */
    Vec3 getEmittingDirection(Direction side);
}
