// Stand-in for GTCEu's ModelUtils: listeners that run when models are baked.
package com.gregtechceu.gtceu.client.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.client.event.ModelEvent;

public final class ModelUtils {
    private static final List<Consumer<ModelEvent>> EVENT_LISTENERS = new ArrayList<>();

    private ModelUtils() {
    }

    public static void registerBakeEventListener(Consumer<ModelEvent> listener) {
        EVENT_LISTENERS.add(listener);
    }

    public static void onModelEvent(ModelEvent event) {
        for (Consumer<ModelEvent> listener : EVENT_LISTENERS) listener.accept(event);
    }
}
