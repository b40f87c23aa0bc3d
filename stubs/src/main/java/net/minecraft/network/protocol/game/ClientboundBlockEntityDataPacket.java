// Stand-in for Minecraft's ClientboundBlockEntityDataPacket: a block entity's update for the client (no client
// receives packets here, so nothing is carried).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientboundBlockEntityDataPacket implements Packet<Object> {
    private ClientboundBlockEntityDataPacket() {
    }

    /** create */
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity blockEntity) {
        return new ClientboundBlockEntityDataPacket();
    }
}
