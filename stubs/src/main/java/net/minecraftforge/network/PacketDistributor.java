// Stand-in for Forge's PacketDistributor: who a packet goes to.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

/**
 * Only PLAYER here; Forge's PacketDistributor also has other targets, such as ALL.
 */
public class PacketDistributor<T> {
    /** one player, server to client */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget(List.of((ServerPlayer) target.get()), NetworkDirection.PLAY_TO_CLIENT);
    }

    public record PacketTarget(List<ServerPlayer> players, NetworkDirection direction) {
    }
}
