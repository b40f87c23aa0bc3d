// Stand-in for Forge's SimpleChannel: messages registered by index; a sent message is encoded (index first),
// then decoded and handled on the receiving side, which runs in this JVM. Each delivery is kept in order.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                             Function<FriendlyByteBuf, M> decoder,
                             BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                             Optional<NetworkDirection> direction) {
    }

    /** A message as its receiver decoded and handled it. */
    public record Delivery(ServerPlayer player, NetworkDirection direction, Object message,
                           NetworkEvent.Context context) {
    }

    private final ResourceLocation name;
    private final String protocolVersion;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final List<Delivery> deliveries = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, String protocolVersion, Predicate<String> clientAcceptedVersions,
                         Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                    Optional<NetworkDirection> direction) {
        Message<M> message = new Message<>(index, type, encoder, decoder, handler, direction);
        if (byIndex.putIfAbsent(index, message) != null) throw new IllegalArgumentException("Index " + index + " taken");
        byType.put(type, message);
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> registered = (Message<M>) byType.get(message.getClass());
        if (registered == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.m_130130_(registered.index());
        registered.encoder().accept(message, buffer);
        // The handler runs inside this call, on the sender's thread, once for each target player;
        // Forge instead writes the packet to each connection, and the receiver handles it later.
        for (ServerPlayer player : target.players()) receive(player, target.direction(), buffer.copy());
    }

    @SuppressWarnings("unchecked")
    private <M> void receive(ServerPlayer player, NetworkDirection direction, FriendlyByteBuf buffer) {
        Message<M> registered = (Message<M>) byIndex.get(buffer.m_130242_());
        if (registered == null || registered.direction().isPresent() && registered.direction().get() != direction) return;
        M decoded = registered.decoder().apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(direction,
                direction == NetworkDirection.PLAY_TO_SERVER ? player : null);
        registered.handler().accept(decoded, () -> context);
        deliveries.add(new Delivery(player, direction, decoded, context));
    }

    public ResourceLocation name() {
        return name;
    }

    public String protocolVersion() {
        return protocolVersion;
    }

    /** Whether a client, or a server, speaking this version may join (Forge's handshake check). */
    public boolean accepts(String remoteVersion, boolean remoteIsClient) {
        return (remoteIsClient ? clientAcceptedVersions : serverAcceptedVersions).test(remoteVersion);
    }

    /** The message registered under this index, or null. */
    public Message<?> message(int index) {
        return byIndex.get(index);
    }

    /**
     * Forge's SimpleChannel has no such method; this is the live list of every delivery since the
     * channel was made, in order, and it is never cleared.
     */
    public List<Delivery> deliveries() {
        return deliveries;
    }
}
