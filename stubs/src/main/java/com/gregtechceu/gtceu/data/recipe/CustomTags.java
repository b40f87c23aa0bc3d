// Stand-in for GTCEu's CustomTags: GTCEu's item tags (circuits by tier).
package com.gregtechceu.gtceu.data.recipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class CustomTags {
    public static final TagKey<Item> ULV_CIRCUITS = circuits("ulv");
    public static final TagKey<Item> LV_CIRCUITS = circuits("lv");
    public static final TagKey<Item> MV_CIRCUITS = circuits("mv");
    public static final TagKey<Item> HV_CIRCUITS = circuits("hv");
    public static final TagKey<Item> EV_CIRCUITS = circuits("ev");
    public static final TagKey<Item> IV_CIRCUITS = circuits("iv");
    public static final TagKey<Item> LuV_CIRCUITS = circuits("luv");
    public static final TagKey<Item> ZPM_CIRCUITS = circuits("zpm");
    public static final TagKey<Item> UV_CIRCUITS = circuits("uv");
    public static final TagKey<Item> UHV_CIRCUITS = circuits("uhv");
    /**
     * Holds ten tiers, ULV at index 0 to UHV at 9; GTCEu's array runs on to MAX.
     * GTCraftingComponents.CIRCUIT clamps tiers to 9.
     */
    public static final TagKey<Item>[] CIRCUITS_ARRAY = array(ULV_CIRCUITS, LV_CIRCUITS, MV_CIRCUITS, HV_CIRCUITS,
            EV_CIRCUITS, IV_CIRCUITS, LuV_CIRCUITS, ZPM_CIRCUITS, UV_CIRCUITS, UHV_CIRCUITS);

    private CustomTags() {
    }

    private static TagKey<Item> circuits(String tier) {
        return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("gtceu", "circuits/" + tier));
    }

    @SafeVarargs
    private static TagKey<Item>[] array(TagKey<Item>... tags) {
        return tags;
    }
}
