// Stand-in for Embers' IEmberPacketReceiver: takes in ember packets.
package com.rekindled.embers.api.power;

import net.minecraft.world.phys.Vec3;

public interface IEmberPacketReceiver {
    /** The motion packets arrive with (for the beam's look). */
    void setIncomingDirection(Vec3 direction);
}
