// Stand-in for GTCEu's ModelUtils: takes the listeners to run when models are baked (no models are baked here).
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
}
