// Stand-in for Create's AssetLookup: item model generators (data generation, not run here).
package com.simibubi.create.foundation.data;

import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateItemModelProvider;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;
import net.minecraft.world.item.Item;

public final class AssetLookup {
    private AssetLookup() {
    }

    /** The item model is the mod's block model block/<name>/<path...>. */
    public static <I extends Item> NonNullBiConsumer<DataGenContext<Item, I>, RegistrateItemModelProvider> customBlockItemModel(
            String... path) {
        return (context, provider) -> provider.withExistingParent(context.getName(),
                provider.modLoc("block/" + context.getName() + "/" + String.join("/", path)));
    }
}
