// Stand-in for GTMThings' WirelessMachines: the wireless energy hatches, 4 A and 16 A, by tier (LV to OpV), as
// machine definitions with their items (registered when the class is loaded).
package com.hepdd.gtmthings.data;

import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;

import java.util.Locale;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class WirelessMachines {
    public static final MachineDefinition[] WIRELESS_ENERGY_INPUT_HATCH_4A = hatches("input", "4a");
    public static final MachineDefinition[] WIRELESS_ENERGY_OUTPUT_HATCH_4A = hatches("output", "4a");
    public static final MachineDefinition[] WIRELESS_ENERGY_INPUT_HATCH_16A = hatches("input", "16a");
    public static final MachineDefinition[] WIRELESS_ENERGY_OUTPUT_HATCH_16A = hatches("output", "16a");

    private WirelessMachines() {
    }

    private static MachineDefinition[] hatches(String io, String amperage) {
        MachineDefinition[] hatches = new MachineDefinition[GTValues.TIER_COUNT];
        for (int tier = GTValues.LV; tier <= GTValues.OpV; tier++) {
            ResourceLocation id = new ResourceLocation("gtmthings",
                    GTValues.VN[tier].toLowerCase(Locale.ROOT) + "_wireless_energy_" + io + "_hatch_" + amperage);
            MachineDefinition hatch = new MachineDefinition(id);
            hatch.tier = tier;
            // Each hatch gets only an item, registered into the vanilla item registry when the
            // class loads; GTMThings' hatches are placeable machine blocks with block entities.
            hatch.item = Registry.m_122965_(BuiltInRegistries.f_257033_, id, new Item(new Item.Properties()));
            hatches[tier] = hatch;
        }
        return hatches;
    }
}
