// Stand-in for GTCEu's DynamicRenderManager: dynamic render types by id (machine models name them in JSON).
package com.gregtechceu.gtceu.client.renderer.machine;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class DynamicRenderManager {
    private static final Map<ResourceLocation, DynamicRenderType<?, ?>> TYPES = new LinkedHashMap<>();

    private DynamicRenderManager() {
    }

    public static void register(ResourceLocation id, DynamicRenderType<?, ?> type) {
        if (TYPES.putIfAbsent(id, type) != null) throw new IllegalStateException("Duplicate dynamic render type " + id);
    }

    public static DynamicRenderType<?, ?> get(ResourceLocation id) {
        return TYPES.get(id);
    }
}
