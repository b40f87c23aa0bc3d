/*
 * Sets up the mod's single Forge network channel and sends one server-to-client packet that
 * carries a stage number. register() must run before any send, because it is what binds the packet
 * class to the channel. Each side reports the protocol string "1" and accepts the other only if it
 * reports the same string.
 */
package com.ralrinix.superflatcore.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class SFNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Shared id counter: each registration takes the current value and then increments it, so the
     * one message here gets id 0.
     */
    private static int packetId;

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("superflatcore", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    private SFNetwork() {
    }

    public static void register() {
        CHANNEL.registerMessage(
                packetId++,
                DontTouchMeStagePacket.class,
                DontTouchMeStagePacket::encode,
                DontTouchMeStagePacket::decode,
                DontTouchMeStagePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static void sendDontTouchMeStage(ServerPlayer player, int stage) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new DontTouchMeStagePacket(stage));
    }
}
