// Stand-in for AE2's StorageCellModels: the model a storage cell shows in a drive.
package appeng.api.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public final class StorageCellModels {
    private static final Map<net.minecraft.world.item.Item, ResourceLocation> MODELS = new HashMap<>();

    private StorageCellModels() {
    }

    public static void registerModel(ItemLike item, ResourceLocation model) {
        if (MODELS.putIfAbsent(item.m_5456_(), model) != null) throw new IllegalArgumentException("Cell already has a model: " + item);
    }

    public static ResourceLocation model(ItemLike item) {
        return MODELS.get(item.m_5456_());
    }
}
