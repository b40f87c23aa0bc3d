// Stand-in for GTCEu's GTMachines: GTCEu's machines the pack uses (hulls, transformers, hatches and buses, simple
// machines and generators, quantum tanks), registered when the class is loaded. The dual hatches' builders are the
// compiled lambdas lambda$static$79 (input) and lambda$static$81 (output).
package com.gregtechceu.gtceu.common.data;

import static com.gregtechceu.gtceu.api.GTValues.VNF;
import static com.gregtechceu.gtceu.common.data.machines.GTMachineUtils.registerTieredMachines;

import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.data.RotationState;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.SimpleGeneratorMachine;
import com.gregtechceu.gtceu.api.machine.SimpleTieredMachine;
import com.gregtechceu.gtceu.api.machine.TieredEnergyMachine;
import com.gregtechceu.gtceu.api.machine.multiblock.CleanroomType;
import com.gregtechceu.gtceu.api.machine.multiblock.PartAbility;
import com.gregtechceu.gtceu.api.machine.multiblock.part.TieredPartMachine;
import com.gregtechceu.gtceu.api.machine.property.GTMachineModelProperties;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.registry.registrate.GTRegistrate;
import com.gregtechceu.gtceu.api.registry.registrate.MachineBuilder;
import com.gregtechceu.gtceu.common.data.machines.GCYMMachines;
import com.gregtechceu.gtceu.common.data.machines.GTMachineUtils;
import com.gregtechceu.gtceu.common.machine.multiblock.part.CleaningMaintenanceHatchPartMachine;
import com.gregtechceu.gtceu.common.machine.multiblock.part.DualHatchPartMachine;
import com.gregtechceu.gtceu.common.machine.multiblock.part.EnergyHatchPartMachine;
import com.gregtechceu.gtceu.common.machine.multiblock.part.FluidHatchPartMachine;
import com.gregtechceu.gtceu.common.machine.multiblock.part.ItemBusPartMachine;
import com.gregtechceu.gtceu.common.machine.multiblock.part.MaintenanceHatchPartMachine;
import com.gregtechceu.gtceu.common.machine.multiblock.part.MufflerPartMachine;
import com.gregtechceu.gtceu.common.machine.multiblock.part.ParallelHatchPartMachine;
import com.gregtechceu.gtceu.common.machine.storage.QuantumTankMachine;
import com.gregtechceu.gtceu.common.registry.GTRegistration;

import net.minecraft.network.chat.Component;

/**
 * Only a small set of GTCEu's machines is registered here; GTCEu's own GTMachines registers many
 * more.
 */
public final class GTMachines {
    public static final GTRegistrate REGISTRATE = GTRegistration.REGISTRATE;
    private static final int[] HIGH_TIERS = GTValues.tiersBetween(GTValues.IV, GTCEuAPI.isHighTier() ? GTValues.MAX : GTValues.UHV);

    public static final MachineDefinition[] HULL = registerTieredMachines(REGISTRATE, "machine_hull",
            TieredPartMachine::new, (tier, builder) -> builder.langValue(VNF[tier] + " Machine Hull").register(),
            GTMachineUtils.ALL_TIERS);
    public static final MachineDefinition[] TRANSFORMER = transformer("transformer_1a", "Transformer");
    public static final MachineDefinition[] POWER_TRANSFORMER = transformer("power_transformer", "Power Transformer");

    public static final MachineDefinition[] ENERGY_INPUT_HATCH = energyHatch(IO.IN, "energy_input_hatch", 2,
            PartAbility.INPUT_ENERGY, GTMachineUtils.ALL_TIERS);
    public static final MachineDefinition[] ENERGY_OUTPUT_HATCH = energyHatch(IO.OUT, "energy_output_hatch", 2,
            PartAbility.OUTPUT_ENERGY, GTMachineUtils.ALL_TIERS);
    public static final MachineDefinition[] ENERGY_INPUT_HATCH_4A = energyHatch(IO.IN, "energy_input_hatch_4a", 4,
            PartAbility.INPUT_ENERGY, GTValues.tiersBetween(GTValues.EV, GTCEuAPI.isHighTier() ? GTValues.MAX : GTValues.UHV));
    public static final MachineDefinition[] ENERGY_OUTPUT_HATCH_4A = energyHatch(IO.OUT, "energy_output_hatch_4a", 4,
            PartAbility.OUTPUT_ENERGY, GTValues.tiersBetween(GTValues.EV, GTCEuAPI.isHighTier() ? GTValues.MAX : GTValues.UHV));
    public static final MachineDefinition[] ENERGY_INPUT_HATCH_16A = energyHatch(IO.IN, "energy_input_hatch_16a", 16,
            PartAbility.INPUT_ENERGY, HIGH_TIERS);
    public static final MachineDefinition[] ENERGY_OUTPUT_HATCH_16A = energyHatch(IO.OUT, "energy_output_hatch_16a", 16,
            PartAbility.OUTPUT_ENERGY, HIGH_TIERS);
    public static final MachineDefinition[] SUBSTATION_ENERGY_INPUT_HATCH = energyHatch(IO.IN,
            "substation_input_hatch_64a", 64, PartAbility.SUBSTATION_INPUT_ENERGY, HIGH_TIERS);
    public static final MachineDefinition[] SUBSTATION_ENERGY_OUTPUT_HATCH = energyHatch(IO.OUT,
            "substation_output_hatch_64a", 64, PartAbility.SUBSTATION_OUTPUT_ENERGY, HIGH_TIERS);

    public static final MachineDefinition[] ITEM_IMPORT_BUS = registerTieredMachines(REGISTRATE, "input_bus",
            (holder, tier) -> new ItemBusPartMachine(holder, tier, IO.IN),
            (tier, builder) -> builder.langValue(VNF[tier] + " Input Bus").abilities(PartAbility.IMPORT_ITEMS).register(),
            GTMachineUtils.ALL_TIERS);
    public static final MachineDefinition[] ITEM_EXPORT_BUS = registerTieredMachines(REGISTRATE, "output_bus",
            (holder, tier) -> new ItemBusPartMachine(holder, tier, IO.OUT),
            (tier, builder) -> builder.langValue(VNF[tier] + " Output Bus").abilities(PartAbility.EXPORT_ITEMS).register(),
            GTMachineUtils.ALL_TIERS);
    public static final MachineDefinition[] FLUID_IMPORT_HATCH = registerTieredMachines(REGISTRATE, "input_hatch",
            (holder, tier) -> new FluidHatchPartMachine(holder, tier, IO.IN, 8000, 1),
            (tier, builder) -> builder.langValue(VNF[tier] + " Input Hatch")
                    .abilities(PartAbility.IMPORT_FLUIDS, PartAbility.IMPORT_FLUIDS_1X).register(),
            GTMachineUtils.ALL_TIERS);
    public static final MachineDefinition[] FLUID_EXPORT_HATCH = registerTieredMachines(REGISTRATE, "output_hatch",
            (holder, tier) -> new FluidHatchPartMachine(holder, tier, IO.OUT, 8000, 1),
            (tier, builder) -> builder.langValue(VNF[tier] + " Output Hatch")
                    .abilities(PartAbility.EXPORT_FLUIDS, PartAbility.EXPORT_FLUIDS_1X).register(),
            GTMachineUtils.ALL_TIERS);
    public static final MachineDefinition[] DUAL_IMPORT_HATCH = registerTieredMachines(REGISTRATE, "dual_input_hatch",
            (holder, tier) -> new DualHatchPartMachine(holder, tier, IO.IN), GTMachines::lambda$static$79,
            GTMachineUtils.DUAL_HATCH_TIERS);
    public static final MachineDefinition[] DUAL_EXPORT_HATCH = registerTieredMachines(REGISTRATE, "dual_output_hatch",
            (holder, tier) -> new DualHatchPartMachine(holder, tier, IO.OUT), GTMachines::lambda$static$81,
            GTMachineUtils.DUAL_HATCH_TIERS);

    public static final MachineDefinition MAINTENANCE_HATCH = REGISTRATE
            .machine("maintenance_hatch", holder -> new MaintenanceHatchPartMachine(holder, false))
            .langValue("Maintenance Hatch").abilities(PartAbility.MAINTENANCE).tier(1).register();
    public static final MachineDefinition CLEANING_MAINTENANCE_HATCH = REGISTRATE
            .machine("cleaning_maintenance_hatch", holder -> new CleaningMaintenanceHatchPartMachine(holder,
                    CleanroomType.CLEANROOM))
            .langValue("Cleaning Maintenance Hatch").abilities(PartAbility.MAINTENANCE).tier(GTValues.UV).register();
    public static final MachineDefinition STERILE_CLEANING_MAINTENANCE_HATCH = REGISTRATE
            .machine("sterile_cleaning_maintenance_hatch", holder -> new CleaningMaintenanceHatchPartMachine(holder,
                    CleanroomType.STERILE_CLEANROOM))
            .langValue("Sterile Cleaning Maintenance Hatch").abilities(PartAbility.MAINTENANCE).tier(GTValues.UHV)
            .register();
    public static final MachineDefinition[] MUFFLER_HATCH = registerTieredMachines(REGISTRATE, "muffler_hatch",
            MufflerPartMachine::new,
            (tier, builder) -> builder.langValue("Muffler Hatch " + VNF[tier]).abilities(PartAbility.MUFFLER).register(),
            GTValues.tiersBetween(GTValues.LV, GTValues.UV));
    public static final MachineDefinition[] PARALLEL_HATCH = registerTieredMachines(REGISTRATE, "parallel_hatch",
            ParallelHatchPartMachine::new,
            (tier, builder) -> builder.langValue(VNF[tier] + " Parallel Control Hatch")
                    .abilities(PartAbility.PARALLEL_HATCH).register(),
            GTValues.tiersBetween(GTValues.IV, GTValues.UV));

    public static final MachineDefinition[] ELECTROLYZER = simpleMachines("electrolyzer", GTRecipeTypes.ELECTROLYZER_RECIPES);
    public static final MachineDefinition[] COMPRESSOR = simpleMachines("compressor", GTRecipeTypes.COMPRESSOR_RECIPES);
    public static final MachineDefinition[] MIXER = simpleMachines("mixer", GTRecipeTypes.MIXER_RECIPES);
    public static final MachineDefinition[] LASER_ENGRAVER = simpleMachines("laser_engraver",
            GTRecipeTypes.LASER_ENGRAVER_RECIPES);
    public static final MachineDefinition[] COMBUSTION = registerTieredMachines(REGISTRATE, "combustion",
            (holder, tier) -> new SimpleGeneratorMachine(holder, tier, GTMachineUtils.defaultTankSizeFunction),
            (tier, builder) -> builder.langValue(VNF[tier] + " Combustion Generator")
                    .recipeType(GTRecipeTypes.COMBUSTION_GENERATOR_FUELS)
                    .recipeModifier(SimpleGeneratorMachine::recipeModifier, true)
                    .tooltips(GTMachineUtils.workableTiered(tier, GTValues.V[tier], GTValues.V[tier] * 64L,
                            GTRecipeTypes.COMBUSTION_GENERATOR_FUELS,
                            GTMachineUtils.defaultTankSizeFunction.applyAsInt(tier), false))
                    .register(),
            GTValues.tiersBetween(GTValues.LV, GTValues.HV));
    public static final MachineDefinition[] QUANTUM_TANK = registerTieredMachines(REGISTRATE, "quantum_tank",
            (holder, tier) -> new QuantumTankMachine(holder, tier, (int) Math.min(Integer.MAX_VALUE, 4_000_000L << (tier - 1))),
            (tier, builder) -> builder.langValue(VNF[tier] + " Quantum Tank").rotationState(RotationState.ALL).register(),
            GTValues.tiersBetween(GTValues.LV, GTValues.UV));

    private GTMachines() {
    }

    /** Loads the class, which registers GTCEu's machines, then GCYM's. */
    public static void init() {
        GCYMMachines.init();
    }

    private static MachineDefinition lambda$static$79(Integer tier, MachineBuilder<MachineDefinition, ?> builder) {
        return builder.langValue("%s Input Dual Hatch".formatted(VNF[tier]))
                .rotationState(RotationState.ALL)
                .abilities(GTMachineUtils.DUAL_INPUT_HATCH_ABILITIES)
                .modelProperty(GTMachineModelProperties.IS_FORMED, false)
                .overlayTieredHullModel("dual_hatch.import")
                .tooltips(Component.m_237115_("gtceu.machine.dual_hatch.import.tooltip"))
                .register();
    }

    private static MachineDefinition lambda$static$81(Integer tier, MachineBuilder<MachineDefinition, ?> builder) {
        return builder.langValue("%s Output Dual Hatch".formatted(VNF[tier]))
                .rotationState(RotationState.ALL)
                .abilities(GTMachineUtils.DUAL_OUTPUT_HATCH_ABILITIES)
                .modelProperty(GTMachineModelProperties.IS_FORMED, false)
                .overlayTieredHullModel("dual_hatch.export")
                .tooltips(Component.m_237115_("gtceu.machine.dual_hatch.export.tooltip"))
                .register();
    }

    private static MachineDefinition[] transformer(String name, String langName) {
        return registerTieredMachines(REGISTRATE, name, TieredEnergyMachine::new,
                (tier, builder) -> builder.langValue(VNF[tier] + " " + langName).register(),
                GTValues.tiersBetween(GTValues.ULV, GTValues.UHV));
    }

    private static MachineDefinition[] energyHatch(IO io, String name, int amperage, PartAbility ability, int[] tiers) {
        return registerTieredMachines(REGISTRATE, name,
                (holder, tier) -> new EnergyHatchPartMachine(holder, tier, io, amperage),
                (tier, builder) -> builder.langValue(VNF[tier] + (amperage > 2 ? " " + amperage + "A" : "") +
                                (io == IO.IN ? " Energy Hatch" : " Dynamo Hatch"))
                        .rotationState(RotationState.ALL).abilities(ability).register(),
                tiers);
    }

    /**
     * Builds each simple machine with only a name, recipe type, modifier and tooltips; GTCEu's own
     * simple machines also get an editable UI and a workable hull model for each tier.
     */
    private static MachineDefinition[] simpleMachines(String name, GTRecipeType recipeType) {
        return registerTieredMachines(REGISTRATE, name,
                (holder, tier) -> new SimpleTieredMachine(holder, tier, GTMachineUtils.defaultTankSizeFunction),
                (tier, builder) -> builder.langValue(VNF[tier] + " " + name)
                        .recipeType(recipeType)
                        .recipeModifier(GTRecipeModifiers.OC_NON_PERFECT)
                        .tooltips(GTMachineUtils.workableTiered(tier, GTValues.V[tier], GTValues.V[tier] * 64L, recipeType,
                                GTMachineUtils.defaultTankSizeFunction.applyAsInt(tier), true))
                        .register(),
                GTMachineUtils.ELECTRIC_TIERS);
    }
}
