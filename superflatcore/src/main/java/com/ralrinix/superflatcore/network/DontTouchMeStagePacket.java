package com.ralrinix.superflatcore.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class DontTouchMeStagePacket {
    // Last stage the server sent to this client: 0 after a reset, 1..5 per use, 6 when used past the last stage
    private static int clientStage;

    private final int stage;

    public DontTouchMeStagePacket(int stage) {
        this.stage = stage;
    }

    public static int getClientStage() {
        return clientStage;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130130_(stage);
    }

    public static DontTouchMeStagePacket decode(FriendlyByteBuf buffer) {
        return new DontTouchMeStagePacket(buffer.m_130242_());
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> clientStage = stage);
        context.setPacketHandled(true);
    }
}
