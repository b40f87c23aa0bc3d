// Stand-in for FML's InterModComms: messages queued for another mod, which it reads during InterModProcessEvent.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Stream;

public final class InterModComms {
    private static final Map<String, List<IMCMessage>> QUEUES = new HashMap<>();

    private InterModComms() {
    }

    public record IMCMessage(String senderModId, String modId, String method, Supplier<?> messageSupplier) {
    }

    /**
     * Always true here; Forge returns false when the target mod is not loaded.
     */
    public static synchronized boolean sendTo(String modId, String method, Supplier<?> thing) {
        String sender = ModLoadingContext.get().getActiveNamespace();
        QUEUES.computeIfAbsent(modId, id -> new ArrayList<>()).add(new IMCMessage(sender, modId, method, thing));
        return true;
    }

    /** The messages sent to this mod, taken from its queue. */
    public static synchronized Stream<IMCMessage> getMessages(String modId) {
        List<IMCMessage> messages = QUEUES.remove(modId);
        return messages == null ? Stream.empty() : messages.stream();
    }
}
