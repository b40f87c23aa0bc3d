// Stand-in for GTMThings' CustomItems: the wireless energy receive covers, 1 A and 4 A, LV to OpV (registered when
// the class is loaded).
package com.hepdd.gtmthings.data;

import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.item.ComponentItem;
import com.tterrag.registrate.util.entry.ItemEntry;

import java.util.Locale;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public final class CustomItems {
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_LV = cover(1, "");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_MV = cover(2, "");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_HV = cover(3, "");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_EV = cover(4, "");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_IV = cover(5, "");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_LUV = cover(6, "");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_ZPM = cover(7, "");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_UV = cover(8, "");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_UHV = cover(9, "");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_UEV = cover(10, "");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_UIV = cover(11, "");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_UXV = cover(12, "");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_OPV = cover(13, "");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_LV_4A = cover(1, "_4a");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_MV_4A = cover(2, "_4a");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_HV_4A = cover(3, "_4a");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_EV_4A = cover(4, "_4a");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_IV_4A = cover(5, "_4a");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_LUV_4A = cover(6, "_4a");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_ZPM_4A = cover(7, "_4a");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_UV_4A = cover(8, "_4a");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_UHV_4A = cover(9, "_4a");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_UEV_4A = cover(10, "_4a");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_UIV_4A = cover(11, "_4a");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_UXV_4A = cover(12, "_4a");
    public static final ItemEntry<ComponentItem> WIRELESS_ENERGY_RECEIVE_COVER_OPV_4A = cover(13, "_4a");

    private CustomItems() {
    }

    private static ItemEntry<ComponentItem> cover(int tier, String amperage) {
        ResourceLocation id = new ResourceLocation("gtmthings",
                GTValues.VN[tier].toLowerCase(Locale.ROOT) + "_wireless_energy_receive_cover" + amperage);
        // Each cover is registered straight into the vanilla item registry when this class loads,
        // so the class must load before that registry is frozen, or the write throws; GTMThings
        // registers its covers through Registrate instead.
        Registry.m_122965_(BuiltInRegistries.f_257033_, id, ComponentItem.create(new Item.Properties()));
        // Registrate gives each ItemEntry the registrate that made it as owner; this stub passes
        // null, so entry methods that go through the owner have none to use.
        return new ItemEntry<>(null, RegistryObject.create(id, Registries.f_256913_, "gtmthings"));
    }
}
