// Stand-in for Minecraft's ItemProperties: item model properties by item and name.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    private ItemProperties() {
    }

    public static ItemPropertyFunction register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, key -> new HashMap<>()).put(name, property);
        return property;
    }

    /** getProperty */
    public static ItemPropertyFunction m_117829_(Item item, ResourceLocation name) {
        // Unlike Minecraft, generic properties such as custom_model_data are not looked up first.
        return PROPERTIES.getOrDefault(item, Map.of()).get(name);
    }
}
