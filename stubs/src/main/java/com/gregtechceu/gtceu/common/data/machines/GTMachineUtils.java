// Stand-in for GTCEu's GTMachineUtils: registers machines of several tiers, and the usual machine tooltips.
package com.gregtechceu.gtceu.common.data.machines;

import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.capability.recipe.FluidRecipeCapability;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.multiblock.PartAbility;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.registry.registrate.GTRegistrate;
import com.gregtechceu.gtceu.api.registry.registrate.MachineBuilder;
import com.gregtechceu.gtceu.utils.FormattingUtil;

import it.unimi.dsi.fastutil.ints.Int2IntFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BiFunction;

import net.minecraft.network.chat.Component;

public final class GTMachineUtils {
    public static final int[] ELECTRIC_TIERS = GTValues.tiersBetween(GTValues.LV,
            GTCEuAPI.isHighTier() ? GTValues.OpV : GTValues.UV);
    public static final int[] ALL_TIERS = GTValues.tiersBetween(GTValues.ULV,
            GTCEuAPI.isHighTier() ? GTValues.MAX : GTValues.UHV);
    public static final int[] DUAL_HATCH_TIERS = GTValues.tiersBetween(GTValues.LuV,
            GTCEuAPI.isHighTier() ? GTValues.OpV : GTValues.UHV);
    public static final PartAbility[] DUAL_INPUT_HATCH_ABILITIES = {PartAbility.IMPORT_ITEMS, PartAbility.IMPORT_FLUIDS};
    public static final PartAbility[] DUAL_OUTPUT_HATCH_ABILITIES = {PartAbility.EXPORT_ITEMS, PartAbility.EXPORT_FLUIDS};
    /** Tank size per tier: 8 buckets up to LV, 12 MV, 16 HV, 32 EV, 64 above. */
    public static final Int2IntFunction defaultTankSizeFunction = tier -> (tier <= GTValues.LV ? 8 :
            tier == GTValues.MV ? 12 : tier == GTValues.HV ? 16 : tier == GTValues.EV ? 32 : 64) * 1000;

    private GTMachineUtils() {
    }

    /** One machine per tier, named {@code <tier>_<name>}; the array is indexed by tier. */
    public static MachineDefinition[] registerTieredMachines(GTRegistrate registrate, String name,
                                                             BiFunction<IMachineBlockEntity, Integer, MetaMachine> factory,
                                                             BiFunction<Integer, MachineBuilder<MachineDefinition, ?>, MachineDefinition> builder,
                                                             int... tiers) {
        MachineDefinition[] definitions = new MachineDefinition[GTValues.TIER_COUNT];
        for (int tier : tiers) {
            MachineBuilder<MachineDefinition, ?> register = registrate
                    .machine(GTValues.VN[tier].toLowerCase(Locale.ROOT) + "_" + name, holder -> factory.apply(holder, tier))
                    .tier(tier);
            definitions[tier] = builder.apply(tier, register);
        }
        return definitions;
    }

    /** Voltage, energy capacity and (with fluids) tank capacity lines of a tiered workable machine. */
    public static Component[] workableTiered(int tier, long voltage, long energyCapacity, GTRecipeType recipeType,
                                             long tankCapacity, boolean input) {
        List<Component> tooltips = new ArrayList<>();
        tooltips.add(Component.m_237110_("gtceu.universal.tooltip.voltage_" + (input ? "in" : "out"),
                FormattingUtil.formatNumbers(voltage), GTValues.VNF[tier]));
        tooltips.add(Component.m_237110_("gtceu.universal.tooltip.energy_storage_capacity",
                FormattingUtil.formatNumbers(energyCapacity)));
        if (recipeType.getMaxInputs(FluidRecipeCapability.CAP) > 0 || recipeType.getMaxOutputs(FluidRecipeCapability.CAP) > 0) {
            tooltips.add(Component.m_237110_("gtceu.universal.tooltip.fluid_storage_capacity",
                    FormattingUtil.formatNumbers(tankCapacity)));
        }
        return tooltips.toArray(Component[]::new);
    }
}
