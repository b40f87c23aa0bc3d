// Stand-in for GTCEu's GTItems: GTCEu's component items (circuits, coils, inductors, tiered components),
// registered when the class is loaded (CommonProxy loads it at GTCEu's item stage).
package com.gregtechceu.gtceu.common.data;

import com.gregtechceu.gtceu.GTCEu;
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

public final class GTItems {
    public static final ItemEntry<ComponentItem> PROGRAMMED_CIRCUIT = item("programmed_circuit");
    public static final ItemEntry<ComponentItem> INDUCTOR = item("inductor");
    public static final ItemEntry<ComponentItem> SMD_INDUCTOR = item("smd_inductor");
    public static final ItemEntry<ComponentItem> ADVANCED_SMD_INDUCTOR = item("advanced_smd_inductor");
    public static final ItemEntry<ComponentItem> ULTRA_LOW_POWER_INTEGRATED_CIRCUIT = item("ulpic_chip");
    public static final ItemEntry<ComponentItem> LOW_POWER_INTEGRATED_CIRCUIT = item("lpic_chip");
    public static final ItemEntry<ComponentItem> POWER_INTEGRATED_CIRCUIT = item("pic_chip");
    public static final ItemEntry<ComponentItem> HIGH_POWER_INTEGRATED_CIRCUIT = item("hpic_chip");
    public static final ItemEntry<ComponentItem> ULTRA_HIGH_POWER_INTEGRATED_CIRCUIT = item("uhpic_chip");
    public static final ItemEntry<ComponentItem> COVER_ENERGY_DETECTOR_ADVANCED = item("advanced_energy_detector_cover");

    /** Tiered components, ULV (none) to UV. */
    public static final ItemEntry<ComponentItem>[] VOLTAGE_COIL = tiered("voltage_coil", 0);
    public static final ItemEntry<ComponentItem>[] ELECTRIC_MOTOR = tiered("electric_motor", 1);
    public static final ItemEntry<ComponentItem>[] ELECTRIC_PUMP = tiered("electric_pump", 1);
    public static final ItemEntry<ComponentItem>[] CONVEYOR_MODULE = tiered("conveyor_module", 1);
    public static final ItemEntry<ComponentItem>[] ROBOT_ARM = tiered("robot_arm", 1);
    public static final ItemEntry<ComponentItem>[] EMITTER = tiered("emitter", 1);
    public static final ItemEntry<ComponentItem>[] SENSOR = tiered("sensor", 1);

    public static final ItemEntry<ComponentItem> VOLTAGE_COIL_ULV = VOLTAGE_COIL[0];
    public static final ItemEntry<ComponentItem> VOLTAGE_COIL_LV = VOLTAGE_COIL[1];
    public static final ItemEntry<ComponentItem> VOLTAGE_COIL_MV = VOLTAGE_COIL[2];
    public static final ItemEntry<ComponentItem> VOLTAGE_COIL_HV = VOLTAGE_COIL[3];
    public static final ItemEntry<ComponentItem> VOLTAGE_COIL_EV = VOLTAGE_COIL[4];
    public static final ItemEntry<ComponentItem> VOLTAGE_COIL_IV = VOLTAGE_COIL[5];
    public static final ItemEntry<ComponentItem> VOLTAGE_COIL_LuV = VOLTAGE_COIL[6];
    public static final ItemEntry<ComponentItem> VOLTAGE_COIL_ZPM = VOLTAGE_COIL[7];
    public static final ItemEntry<ComponentItem> VOLTAGE_COIL_UV = VOLTAGE_COIL[8];
    public static final ItemEntry<ComponentItem> EMITTER_EV = EMITTER[4];
    public static final ItemEntry<ComponentItem> SENSOR_EV = SENSOR[4];

    private GTItems() {
    }

    private static ItemEntry<ComponentItem> item(String name) {
        ResourceLocation id = GTCEu.id(name);
        // Items go straight into the built-in item registry at class load with default properties
        // and nothing attached in this call; GTCEu builds them through its Registrate with names,
        // models and component behaviours, such as the programmed circuit's configuration
        // handling.
        Registry.m_122965_(BuiltInRegistries.f_257033_, id, ComponentItem.create(new Item.Properties()));
        return new ItemEntry<>(null, RegistryObject.create(id, Registries.f_256913_, GTCEu.MOD_ID));
    }

    @SuppressWarnings("unchecked")
    private static ItemEntry<ComponentItem>[] tiered(String name, int lowestTier) {
        ItemEntry<ComponentItem>[] entries = new ItemEntry[GTValues.UV + 1];
        for (int tier = lowestTier; tier <= GTValues.UV; tier++) {
            entries[tier] = item(GTValues.VN[tier].toLowerCase(Locale.ROOT) + "_" + name);
        }
        return entries;
    }

    /** Loads the class, which registers the items. */
    public static void init() {
    }
}
