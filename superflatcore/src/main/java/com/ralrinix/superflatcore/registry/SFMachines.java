/*
 * Defines the GregTech machine definitions this mod adds, and puts them in the GTCEu item creative
 * tab. It covers configurable auto maintenance hatches, 4A/16A/64A, substation, laser and wireless
 * energy hatches, parallel hatches, radioactive and mana fluid hatches, several multiblocks and a
 * single-block wind generator. Nearly all definitions are static final fields, built through
 * SFRegistrate.REGISTRATE while the class initializes. The private helpers they call therefore run
 * during that initialization. Tiered families go through GTMachineUtils.registerTieredMachines,
 * which takes a per-tier factory and a per-tier builder callback. The twist space technology
 * multiblock is the exception: registerMachines creates it later, once its recipe type can be
 * looked up.
 */
package com.ralrinix.superflatcore.registry;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.capability.IParallelHatch;
import com.gregtechceu.gtceu.api.capability.recipe.IO;
import com.gregtechceu.gtceu.api.data.RotationState;
import com.gregtechceu.gtceu.api.data.chemical.ChemicalHelper;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.MetaMachine;
import com.gregtechceu.gtceu.api.machine.multiblock.CleanroomType;
import com.gregtechceu.gtceu.api.machine.multiblock.CoilWorkableElectricMultiblockMachine;
import com.gregtechceu.gtceu.api.machine.multiblock.PartAbility;
import com.gregtechceu.gtceu.api.machine.property.GTMachineModelProperties;
import com.gregtechceu.gtceu.api.machine.trait.RecipeLogic;
import com.gregtechceu.gtceu.api.pattern.FactoryBlockPattern;
import com.gregtechceu.gtceu.api.pattern.Predicates;
import com.gregtechceu.gtceu.api.pattern.TraceabilityPredicate;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.registry.GTRegistries;
import com.gregtechceu.gtceu.api.registry.registrate.MachineBuilder;
import com.gregtechceu.gtceu.common.data.GTBlocks;
import com.gregtechceu.gtceu.common.data.GTMaterialItems;
import com.gregtechceu.gtceu.common.data.GTMaterials;
import com.gregtechceu.gtceu.common.data.GTRecipeModifiers;
import com.gregtechceu.gtceu.common.data.GTRecipeTypes;
import com.gregtechceu.gtceu.common.data.machines.GTMachineUtils;
import com.gregtechceu.gtceu.common.data.models.GTMachineModels;
import com.gregtechceu.gtceu.common.machine.multiblock.generator.LargeTurbineMachine;
import com.gregtechceu.gtceu.common.machine.multiblock.part.EnergyHatchPartMachine;
import com.gregtechceu.gtceu.common.machine.multiblock.part.LaserHatchPartMachine;
import com.gregtechceu.gtceu.common.machine.multiblock.part.ParallelHatchPartMachine;
import com.gregtechceu.gtceu.utils.FormattingUtil;
import com.lowdragmc.lowdraglib.utils.BlockInfo;
import com.ralrinix.superflatcore.SuperFlatCore;
import com.ralrinix.superflatcore.config.SFConfig;
import com.ralrinix.superflatcore.machine.ConfigurableAutoMaintenanceHatchPartMachine;
import com.ralrinix.superflatcore.machine.HeatExchangerMachine;
import com.ralrinix.superflatcore.machine.LargeCokeOvenMachine;
import com.ralrinix.superflatcore.machine.ManaFluidHatchPartMachine;
import com.ralrinix.superflatcore.machine.ManaOppressorMachine;
import com.ralrinix.superflatcore.machine.RadioactiveFluidHatchPartMachine;
import com.ralrinix.superflatcore.machine.WindGeneratorMachine;
import com.ralrinix.superflatcore.machine.WirelessEnergyHatchPartMachine;
import com.ralrinix.superflatcore.recipe.SFRecipeModifiers;
import com.ralrinix.superflatcore.recipe.SFRecipeTypes;

import mekanism.generators.common.content.blocktype.BlockShapes;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.registries.ForgeRegistries;

import vazkii.botania.common.block.BotaniaBlocks;

/**
 * Not instantiable; every member is static. The first touch of any static member runs all field
 * initializers below in textual order, and that is what registers the definitions.
 */
public final class SFMachines {
    /**
     * Only the creative tab whose key location equals gtceu:item receives this class's items;
     * addCreativeTabItems returns early for every other tab.
     */
    private static final ResourceLocation GTCEU_ITEM_TAB = new ResourceLocation("gtceu", "item");
    /**
     * Amperage shared by the 64A energy, wireless and substation hatches, both in the machine
     * factories and in tooltips. It is a compile-time constant, so field initializers may use it
     * regardless of declaration order.
     */
    private static final int ENERGY_64A = 64;

    /**
     * Reads the definition from SFVoidMachines, so the first access here also initializes that
     * class and registers its miner before the fields below run.
     */
    public static final MachineDefinition LARGE_VOID_MINER = SFVoidMachines.LARGE_VOID_MINER;
    /**
     * Not final and starts null. registerMachines assigns it at most once, and addCreativeTabItems
     * checks for null, because it only exists after the KubeJS recipe type is found.
     */
    public static MachineDefinition TWIST_SPACE_TECHNOLOGY;
    public static final MachineDefinition CONFIGURABLE_AUTO_MAINTENANCE_HATCH = SFRegistrate.REGISTRATE
            .machine("configurable_auto_maintenance_hatch", ConfigurableAutoMaintenanceHatchPartMachine::new)
            .rotationState(RotationState.ALL)
            .abilities(PartAbility.MAINTENANCE)
            .modelProperty(GTMachineModelProperties.IS_FORMED, false)
            .tooltips(
                    Component.m_237115_("gtceu.part_sharing.disabled"),
                    Component.m_237115_("superflatcore.machine.configurable_auto_maintenance_hatch.tooltip.0"),
                    Component.m_237115_("superflatcore.machine.configurable_auto_maintenance_hatch.tooltip.1")
            )
            .overlayTieredHullModel(GTCEu.id("block/machine/part/auto_maintenance_hatch"))
            .tier(GTValues.IV)
            .register();

    /**
     * Same part as the base hatch, but constructed with CleanroomType.CLEANROOM. The
     * tooltipBuilder callback appends that cleanroom type's name in green through
     * addCleanroomTooltip.
     */
    public static final MachineDefinition CLEANING_CONFIGURABLE_AUTO_MAINTENANCE_HATCH = SFRegistrate.REGISTRATE
            .machine("cleaning_configurable_auto_maintenance_hatch",
                    holder -> new ConfigurableAutoMaintenanceHatchPartMachine(holder, CleanroomType.CLEANROOM))
            .rotationState(RotationState.ALL)
            .abilities(PartAbility.MAINTENANCE)
            .modelProperty(GTMachineModelProperties.IS_FORMED, false)
            .tooltips(
                    Component.m_237115_("gtceu.part_sharing.disabled"),
                    Component.m_237115_("superflatcore.machine.configurable_auto_maintenance_hatch.tooltip.0"),
                    Component.m_237115_("superflatcore.machine.configurable_auto_maintenance_hatch.tooltip.1"),
                    Component.m_237115_("superflatcore.machine.cleaning_configurable_auto_maintenance_hatch.tooltip")
            )
            .tooltipBuilder((stack, tooltips) -> addCleanroomTooltip(tooltips, CleanroomType.CLEANROOM))
            .overlayTieredHullModel(GTCEu.id("block/machine/part/cleaning_maintenance_hatch"))
            .tier(GTValues.IV)
            .register();

    /**
     * Sterile cleanroom variant at ZPM tier. It differs from the cleaning variant only in the
     * CleanroomType passed to both the constructor and the tooltip helper.
     */
    public static final MachineDefinition STERILE_CLEANING_CONFIGURABLE_AUTO_MAINTENANCE_HATCH = SFRegistrate.REGISTRATE
            .machine("sterile_cleaning_configurable_auto_maintenance_hatch",
                    holder -> new ConfigurableAutoMaintenanceHatchPartMachine(holder,
                            CleanroomType.STERILE_CLEANROOM))
            .rotationState(RotationState.ALL)
            .abilities(PartAbility.MAINTENANCE)
            .modelProperty(GTMachineModelProperties.IS_FORMED, false)
            .tooltips(
                    Component.m_237115_("gtceu.part_sharing.disabled"),
                    Component.m_237115_("superflatcore.machine.configurable_auto_maintenance_hatch.tooltip.0"),
                    Component.m_237115_("superflatcore.machine.configurable_auto_maintenance_hatch.tooltip.1"),
                    Component.m_237115_("superflatcore.machine.cleaning_configurable_auto_maintenance_hatch.tooltip")
            )
            .tooltipBuilder((stack, tooltips) -> addCleanroomTooltip(tooltips, CleanroomType.STERILE_CLEANROOM))
            .overlayTieredHullModel(GTCEu.id("block/machine/part/cleaning_maintenance_hatch"))
            .tier(GTValues.ZPM)
            .register();

    public static final MachineDefinition CREATIVE_STERILE_CLEANING_CONFIGURABLE_AUTO_MAINTENANCE_HATCH = SFRegistrate.REGISTRATE
            .machine("creative_sterile_cleaning_configurable_auto_maintenance_hatch",
                    ConfigurableAutoMaintenanceHatchPartMachine::creativeSterile)
            .rotationState(RotationState.ALL)
            .abilities(PartAbility.MAINTENANCE)
            .modelProperty(GTMachineModelProperties.IS_FORMED, false)
            .tooltips(
                    Component.m_237115_("gtceu.part_sharing.disabled"),
                    Component.m_237115_("superflatcore.machine.configurable_auto_maintenance_hatch.tooltip.0"),
                    Component.m_237115_("superflatcore.machine.creative_configurable_auto_maintenance_hatch.tooltip"),
                    Component.m_237115_("superflatcore.machine.cleaning_configurable_auto_maintenance_hatch.tooltip")
            )
            .tooltipBuilder((stack, tooltips) -> addCleanroomTooltip(tooltips, CleanroomType.STERILE_CLEANROOM))
            .overlayTieredHullModel(GTCEu.id("block/machine/part/cleaning_maintenance_hatch"))
            .tier(GTValues.MAX)
            .register();

    // --- 增强型仓室 ---
    public static final MachineDefinition[] ENERGY_INPUT_HATCH_64A = registerEnergyHatch64(IO.IN);
    /**
     * Both 64A arrays hold one definition per tier from HV to maxElectricTier(). The IO value
     * picks the id, the ability (INPUT_ENERGY or OUTPUT_ENERGY), the tooltip keys and the overlay
     * model.
     */
    public static final MachineDefinition[] ENERGY_OUTPUT_HATCH_64A = registerEnergyHatch64(IO.OUT);

    /**
     * Laser hatches run from IV to maxElectricTier(). The amperage is part of the id, so this pair
     * registers 262144a_laser_target_hatch and 262144a_laser_source_hatch.
     */
    public static final MachineDefinition[] LASER_INPUT_HATCH_262144 = registerLaserHatch(IO.IN, 262_144, PartAbility.INPUT_LASER);
    public static final MachineDefinition[] LASER_OUTPUT_HATCH_262144 = registerLaserHatch(IO.OUT, 262_144, PartAbility.OUTPUT_LASER);
    /**
     * Each laser amperage step is four times the previous one: 262,144 × 4 = 1,048,576, and
     * 1,048,576 × 4 = 4,194,304 below.
     */
    public static final MachineDefinition[] LASER_INPUT_HATCH_1048576 = registerLaserHatch(IO.IN, 1_048_576, PartAbility.INPUT_LASER);
    public static final MachineDefinition[] LASER_OUTPUT_HATCH_1048576 = registerLaserHatch(IO.OUT, 1_048_576, PartAbility.OUTPUT_LASER);
    public static final MachineDefinition[] LASER_INPUT_HATCH_4194304 = registerLaserHatch(IO.IN, 4_194_304, PartAbility.INPUT_LASER);
    public static final MachineDefinition[] LASER_OUTPUT_HATCH_4194304 = registerLaserHatch(IO.OUT, 4_194_304, PartAbility.OUTPUT_LASER);

    /**
     * Wireless counterparts of the 64A hatches, covering the same HV to maxElectricTier() range.
     * Their ids come out as 64a_wireless_energy_input_hatch and 64a_wireless_energy_output_hatch.
     */
    public static final MachineDefinition[] WIRELESS_ENERGY_INPUT_HATCH_64A = registerWirelessEnergyHatch64(IO.IN);
    public static final MachineDefinition[] WIRELESS_ENERGY_OUTPUT_HATCH_64A = registerWirelessEnergyHatch64(IO.OUT);

    /**
     * Pack hatches cover only the tiers listed. The 4A pair is registered at LV, MV and HV, and
     * the 16A pair below at MV and HV, under ids such as energy_input_hatch_4a.
     */
    public static final MachineDefinition[] ENERGY_INPUT_HATCH_4A = registerPackEnergyHatch(IO.IN, 4, false, GTValues.LV, GTValues.MV, GTValues.HV);
    public static final MachineDefinition[] ENERGY_OUTPUT_HATCH_4A = registerPackEnergyHatch(IO.OUT, 4, false, GTValues.LV, GTValues.MV, GTValues.HV);
    public static final MachineDefinition[] ENERGY_INPUT_HATCH_16A = registerPackEnergyHatch(IO.IN, 16, false, GTValues.MV, GTValues.HV);
    public static final MachineDefinition[] ENERGY_OUTPUT_HATCH_16A = registerPackEnergyHatch(IO.OUT, 16, false, GTValues.MV, GTValues.HV);

    /**
     * With substation set to true, the HV-only pair gets ids substation_input_hatch_64a and
     * substation_output_hatch_64a and the SUBSTATION_* abilities. It still borrows the
     * energy_*_hatch_64a overlay model.
     */
    public static final MachineDefinition[] SUBSTATION_ENERGY_INPUT_HATCH = registerPackEnergyHatch(IO.IN, ENERGY_64A, true, GTValues.HV);
    public static final MachineDefinition[] SUBSTATION_ENERGY_OUTPUT_HATCH = registerPackEnergyHatch(IO.OUT, ENERGY_64A, true, GTValues.HV);

    /**
     * The limit of 16 and the sharing flag are only passed into tooltips. The
     * ParallelHatchPartMachine itself is built from the EV tier alone, so any change to actual
     * parallel behaviour lives in that part class.
     */
    public static final MachineDefinition EV_PARALLEL_HATCH = registerParallelHatch(
            "ev_parallel_hatch", GTValues.EV,
            "block/machines/parallel_hatch_mk1",
            "§5EV§r Parallel Control Hatch",
            16,
            false
    );
    /**
     * MAX-tier hatch. Its tooltip shows Integer.MAX_VALUE as the limit and the
     * part_sharing.enabled key instead of the disabled one.
     */
    public static final MachineDefinition TRANSDIMENSIONAL_PARALLEL_HATCH = registerParallelHatch(
            "transdimensional_parallel_hatch", GTValues.MAX,
            "block/machines/parallel_hatch_mk4",
            "Transdimensional Parallel Control Hatch",
            Integer.MAX_VALUE,
            true
    );

    /**
     * Wireless laser hatches reuse the three laser amperages and the IV to maxElectricTier()
     * range. Their ids include "wireless", for example 262144a_wireless_laser_target_hatch.
     */
    public static final MachineDefinition[] WIRELESS_LASER_INPUT_HATCH_262144 = registerWirelessLaserHatch(IO.IN, 262_144, PartAbility.INPUT_LASER);
    public static final MachineDefinition[] WIRELESS_LASER_OUTPUT_HATCH_262144 = registerWirelessLaserHatch(IO.OUT, 262_144, PartAbility.OUTPUT_LASER);
    public static final MachineDefinition[] WIRELESS_LASER_INPUT_HATCH_1048576 = registerWirelessLaserHatch(IO.IN, 1_048_576, PartAbility.INPUT_LASER);
    public static final MachineDefinition[] WIRELESS_LASER_OUTPUT_HATCH_1048576 = registerWirelessLaserHatch(IO.OUT, 1_048_576, PartAbility.OUTPUT_LASER);
    public static final MachineDefinition[] WIRELESS_LASER_INPUT_HATCH_4194304 = registerWirelessLaserHatch(IO.IN, 4_194_304, PartAbility.INPUT_LASER);
    public static final MachineDefinition[] WIRELESS_LASER_OUTPUT_HATCH_4194304 = registerWirelessLaserHatch(IO.OUT, 4_194_304, PartAbility.OUTPUT_LASER);

    /**
     * IV fluid import part backed by RadioactiveFluidHatchPartMachine. The 256,000 in the tooltip
     * is a literal here, so it has to be kept in step by hand with whatever capacity that part
     * class uses.
     */
    public static final MachineDefinition RADIOACTIVE_FLUID_INPUT_HATCH = SFRegistrate.REGISTRATE
            .machine("radioactive_fluid_input_hatch", holder -> new RadioactiveFluidHatchPartMachine(holder, IO.IN))
            .langValue("Radioactive Material Input Hatch")
            .rotationState(RotationState.ALL)
            .tier(GTValues.IV)
            .abilities(PartAbility.IMPORT_FLUIDS)
            .modelProperty(GTMachineModelProperties.IS_FORMED, false)
            .tooltips(Component.m_237110_(
                    "gtceu.universal.tooltip.fluid_storage_capacity",
                    FormattingUtil.formatNumbers(256_000)
            ))
            .overlayTieredHullModel(SuperFlatCore.id("block/machine/part/radioactive_fluid_input_hatch"))
            .register();

    /**
     * Export twin of the radioactive input hatch. It has the same tier and the same literal
     * 256,000 tooltip figure, with EXPORT_FLUIDS instead of IMPORT_FLUIDS.
     */
    public static final MachineDefinition RADIOACTIVE_FLUID_OUTPUT_HATCH = SFRegistrate.REGISTRATE
            .machine("radioactive_fluid_output_hatch", holder -> new RadioactiveFluidHatchPartMachine(holder, IO.OUT))
            .langValue("Radioactive Material Output Hatch")
            .rotationState(RotationState.ALL)
            .tier(GTValues.IV)
            .abilities(PartAbility.EXPORT_FLUIDS)
            .modelProperty(GTMachineModelProperties.IS_FORMED, false)
            .tooltips(Component.m_237110_(
                    "gtceu.universal.tooltip.fluid_storage_capacity",
                    FormattingUtil.formatNumbers(256_000)
            ))
            .overlayTieredHullModel(SuperFlatCore.id("block/machine/part/radioactive_fluid_output_hatch"))
            .register();

    /**
     * Mana fluid import part at IV. Its tooltip capacity literal is 512,000, twice the radioactive
     * hatch figure. The mana oppressor pattern below requires at least one of these.
     */
    public static final MachineDefinition MANA_FLUID_INPUT_HATCH = SFRegistrate.REGISTRATE
            .machine("mana_fluid_input_hatch", holder -> new ManaFluidHatchPartMachine(holder, IO.IN))
            .langValue("Mana Fluid Input Hatch")
            .rotationState(RotationState.ALL)
            .tier(GTValues.IV)
            .abilities(PartAbility.IMPORT_FLUIDS)
            .modelProperty(GTMachineModelProperties.IS_FORMED, false)
            .tooltips(Component.m_237110_(
                    "gtceu.universal.tooltip.fluid_storage_capacity",
                    FormattingUtil.formatNumbers(512_000)
            ))
            .overlayTieredHullModel(SuperFlatCore.id("block/machine/part/mana_fluid_input_hatch"))
            .register();

    /**
     * Export twin of the mana fluid input hatch, with the same literal 512,000 tooltip capacity.
     */
    public static final MachineDefinition MANA_FLUID_OUTPUT_HATCH = SFRegistrate.REGISTRATE
            .machine("mana_fluid_output_hatch", holder -> new ManaFluidHatchPartMachine(holder, IO.OUT))
            .langValue("Mana Fluid Output Hatch")
            .rotationState(RotationState.ALL)
            .tier(GTValues.IV)
            .abilities(PartAbility.EXPORT_FLUIDS)
            .modelProperty(GTMachineModelProperties.IS_FORMED, false)
            .tooltips(Component.m_237110_(
                    "gtceu.universal.tooltip.fluid_storage_capacity",
                    FormattingUtil.formatNumbers(512_000)
            ))
            .overlayTieredHullModel(SuperFlatCore.id("block/machine/part/mana_fluid_output_hatch"))
            .register();

    /**
     * Coke-oven multiblock: 11 aisles, each of 11 strings of 11 characters. B cells are coke
     * bricks or hatches accepted by autoAbilities (first two flags off, the other four on). A
     * cells must be plain coke bricks, and D cells bronze pipe casings. The only C sits in the
     * second string of the tenth aisle. The only E, which must be exactly one muffler, is in the
     * last string of the sixth (middle) aisle. Spaces accept any block.
     */
    public static final MachineDefinition LARGE_COKE_OVEN = SFRegistrate.REGISTRATE
            .multiblock("large_coke_oven", LargeCokeOvenMachine::new)
            .langValue("Large Coke Oven")
            .rotationState(RotationState.NON_Y_AXIS)
            .recipeType(GTRecipeTypes.COKE_OVEN_RECIPES)
            .recipeModifier(LargeCokeOvenMachine::recipeModifier, true)
            .appearanceBlock(GTBlocks.CASING_COKE_BRICKS)
            .pattern(definition -> FactoryBlockPattern.start()
                    .aisle(
                            "   AAAAA   ",
                            "           ",
                            "           ",
                            "           ",
                            "           ",
                            "           ",
                            "           ",
                            "           ",
                            "           ",
                            "           ",
                            "           ")
                    .aisle(
                            "  AAAAAAA  ",
                            "   BBBBB   ",
                            "   BBBBB   ",
                            "   AAAAA   ",
                            "   AAAAA   ",
                            "           ",
                            "           ",
                            "           ",
                            "           ",
                            "           ",
                            "           ")
                    .aisle(
                            " AAAAAAAAA ",
                            "  B  D  B  ",
                            "  B     B  ",
                            "  A     A  ",
                            "  A     A  ",
                            "   AAAAA   ",
                            "     A     ",
                            "     A     ",
                            "     A     ",
                            "           ",
                            "           ")
                    .aisle(
                            "AAAAAAAAAAA",
                            " B   D   B ",
                            " B       B ",
                            " A       A ",
                            " A       A ",
                            "  AAAAAAA  ",
                            "    ADA    ",
                            "    A A    ",
                            "    A A    ",
                            "    AAA    ",
                            "           ")
                    .aisle(
                            "AAAAAAAAAAA",
                            " B   D   B ",
                            " B       B ",
                            " A       A ",
                            " A       A ",
                            "  AA   AA  ",
                            "   A D A   ",
                            "   A   A   ",
                            "   A   A   ",
                            "   AAAAA   ",
                            "    AAA    ")
                    .aisle(
                            "AAAAAAAAAAA",
                            " BDDDDDDDB ",
                            " B   D   B ",
                            " A   D   A ",
                            " A   D   A ",
                            "  AA D AA  ",
                            "  ADDDDDA  ",
                            "  A  D  A  ",
                            "  A  D  A  ",
                            "   AADAA   ",
                            "    AEA    ")
                    .aisle(
                            "AAAAAAAAAAA",
                            " B   D   B ",
                            " B       B ",
                            " A       A ",
                            " A       A ",
                            "  AA   AA  ",
                            "   A D A   ",
                            "   A   A   ",
                            "   A   A   ",
                            "   AAAAA   ",
                            "    AAA    ")
                    .aisle(
                            "AAAAAAAAAAA",
                            " B   D   B ",
                            " B       B ",
                            " A       A ",
                            " A       A ",
                            "  AAAAAAA  ",
                            "    ADA    ",
                            "    A A    ",
                            "    A A    ",
                            "    AAA    ",
                            "           ")
                    .aisle(
                            " AAAAAAAAA ",
                            "  B  D  B  ",
                            "  B     B  ",
                            "  A     A  ",
                            "  A     A  ",
                            "   AAAAA   ",
                            "     A     ",
                            "     A     ",
                            "     A     ",
                            "           ",
                            "           ")
                    .aisle(
                            "  AAAAAAA  ",
                            "   BBCBB   ",
                            "   BBBBB   ",
                            "   AAAAA   ",
                            "   AAAAA   ",
                            "           ",
                            "           ",
                            "           ",
                            "           ",
                            "           ",
                            "           ")
                    .aisle(
                            "   AAAAA   ",
                            "           ",
                            "           ",
                            "           ",
                            "           ",
                            "           ",
                            "           ",
                            "           ",
                            "           ",
                            "           ",
                            "           ")
                    .where('C', Predicates.controller(Predicates.blocks(definition.get())))
                    .where('B', Predicates.blocks(GTBlocks.CASING_COKE_BRICKS.get()).or(
                            Predicates.autoAbilities(definition.getRecipeTypes(), false, false, true, true, true, true)))
                    .where('A', Predicates.blocks(GTBlocks.CASING_COKE_BRICKS.get()))
                    .where('D', Predicates.blocks(GTBlocks.CASING_BRONZE_PIPE.get()))
                    .where('E', Predicates.abilities(PartAbility.MUFFLER).setExactLimit(1))
                    .where(' ', Predicates.any())
                    .build())
            .workableCasingModel(
                    GTCEu.id("block/casings/solid/machine_coke_bricks"),
                    GTCEu.id("block/multiblock/coke_oven")
            )
            .register();

    /**
     * Heat exchanger: 9 aisles of six 5-character strings. Counting A cells gives 18 in the first
     * aisle, 10 in each of the seven middle aisles and 17 in the last (one cell is S), 105 in
     * total. At least 98 must be robust tungstensteel casing, which leaves at most 7 A cells for
     * hatches, the single required maintenance hatch among them.
     */
    public static final MachineDefinition HEAT_EXCHANGER = SFRegistrate.REGISTRATE
            .multiblock("heat_exchanger", HeatExchangerMachine::new)
            .langValue("Heat Exchanger")
            .tooltips(Component.m_237115_("gtceu.machine.heat_exchanger.tooltip.0"))
            .tooltips(Component.m_237115_("gtceu.machine.heat_exchanger.tooltip.1"))
            .tooltips(Component.m_237110_("gtceu.machine.available_recipe_map_1.tooltip",
                    Component.m_237115_("gtceu.heat_exchanger")))
            .rotationState(RotationState.ALL)
            .recipeType(SFRecipeTypes.HEAT_EXCHANGER_RECIPES)
            .recipeModifier(HeatExchangerMachine::recipeModifier)
            .appearanceBlock(GTBlocks.CASING_TUNGSTENSTEEL_ROBUST)
            .pattern(definition -> FactoryBlockPattern.start()
                    .aisle(" AAA ", " AAA ", " AAA ", " AAA ", " AAA ", " AAA ")
                    .aisle("AAAAA", "BCCCB", "BCCCB", "BCCCB", "BCCCB", "AAAAA")
                    .aisle("AAAAA", "BDDDB", "BDCDB", "BDCDB", "BDDDB", "AAAAA")
                    .aisle("AAAAA", "BCCCB", "BCCCB", "BCCCB", "BCCCB", "AAAAA")
                    .aisle("AAAAA", "BDDDB", "BDCDB", "BDCDB", "BDDDB", "AAAAA")
                    .aisle("AAAAA", "BCCCB", "BCCCB", "BCCCB", "BCCCB", "AAAAA")
                    .aisle("AAAAA", "BDDDB", "BDCDB", "BDCDB", "BDDDB", "AAAAA")
                    .aisle("AAAAA", "BCCCB", "BCCCB", "BCCCB", "BCCCB", "AAAAA")
                    .aisle(" ASA ", " AAA ", " AAA ", " AAA ", " AAA ", " AAA ")
                    .where('S', Predicates.controller(Predicates.blocks(definition.get())))
                    .where('A', Predicates.blocks(GTBlocks.CASING_TUNGSTENSTEEL_ROBUST.get())
                            .setMinGlobalLimited(98)
                            .or(Predicates.autoAbilities(definition.getRecipeTypes()))
                            .or(Predicates.abilities(PartAbility.MAINTENANCE).setExactLimit(1))
                            .or(Predicates.blocks(RADIOACTIVE_FLUID_INPUT_HATCH.get()))
                            .or(Predicates.blocks(RADIOACTIVE_FLUID_OUTPUT_HATCH.get())))
                    .where('C', Predicates.blocks(GTBlocks.CASING_TUNGSTENSTEEL_PIPE.get()))
                    .where('B', Predicates.blocks(GTBlocks.CASING_LAMINATED_GLASS.get()))
                    .where('D', Predicates.blocks(ChemicalHelper.getBlock(TagPrefix.frameGt, GTMaterials.HSSG)))
                    .where(' ', Predicates.any())
                    .build())
            .workableCasingModel(
                    GTCEu.id("block/casings/solid/machine_casing_robust_tungstensteel"),
                    GTCEu.id("block/multiblock/implosion_compressor")
            )
            .register();

    /**
     * Handles both mana infusion and mana oppression recipes. MULTIPLERECIPE is applied before
     * ManaOppressorMachine's own modifier. Its pattern reads the mana fluid hatch fields, so those
     * must be initialized before the pattern is built.
     */
    public static final MachineDefinition MANA_OPPRESSOR = SFRegistrate.REGISTRATE
            .multiblock("mana_oppressor", ManaOppressorMachine::new)
            .langValue("Mana Oppressor")
            .rotationState(RotationState.NON_Y_AXIS)
            .recipeTypes(SFRecipeTypes.MANA_INFUSION_RECIPES, SFRecipeTypes.MANA_OPPRESSION_RECIPES)
            .recipeModifiers(true, SFRecipeModifiers.MULTIPLERECIPE, ManaOppressorMachine::recipeModifier)
            .appearanceBlock(() -> BotaniaBlocks.livingrockBrick)
            .workableCasingModel(
                    new ResourceLocation("botania", "block/livingrock_bricks"),
                    GTCEu.id("block/multiblock/gcym/large_mixer")
            )
            .pattern(definition -> {
                // Resolved from the Forge block registry by id every time the pattern lambda runs,
                // not once at class load. The one Block object then serves both M and N cells.
                Block moltenDawnstone = ForgeRegistries.BLOCKS.getValue(
                        new ResourceLocation("embers", "molten_dawnstone_block")
                );

                // A single parallel hatch is only accepted while the machine is in oppression mode
                TraceabilityPredicate hatchAbilities = Predicates.autoAbilities(definition.getRecipeTypes(),
                        false, false, true, true, true, true)
                        .or(Predicates.autoAbilities(true, false, false))
                        .or(Predicates.custom(
                                blockWorldState -> ManaOppressorMachine.isOppressionMode(blockWorldState)
                                        && MetaMachine.getMachine(blockWorldState.getWorld(),
                                                blockWorldState.getPos()) instanceof IParallelHatch,
                                () -> new BlockInfo[0]
                        ).setMaxGlobalLimited(1));

                // Which block is accepted at L is decided only by
                // ManaOppressorMachine.isValidBaseBlock against the world. The supplier below only
                // lists candidate blocks to offer as options; it does not limit what passes the
                // check.
                TraceabilityPredicate specialBase = Predicates.custom(
                        blockWorldState -> ManaOppressorMachine.isValidBaseBlock(blockWorldState.getBlockState(), blockWorldState.getWorld()),
                        () -> {
                            // Looked up afresh on each supplier call. This lets the candidate list
                            // follow whether the occultism block is registered.
                            Block otherstone = ForgeRegistries.BLOCKS.getValue(
                                    new ResourceLocation("occultism", "otherstone")
                            );
                            // Without otherstone in the registry, four Botania candidates are
                            // offered. When it is present, the next return offers five, otherstone
                            // added last.
                            if (otherstone == null) {
                                return new BlockInfo[]{
                                        new BlockInfo(BotaniaBlocks.alchemyCatalyst),
                                        new BlockInfo(BotaniaBlocks.conjurationCatalyst),
                                        new BlockInfo(BotaniaBlocks.manaDiamondBlock),
                                        new BlockInfo(BotaniaBlocks.manaVoid)
                                };
                            }
                            return new BlockInfo[]{
                                    new BlockInfo(BotaniaBlocks.alchemyCatalyst),
                                    new BlockInfo(BotaniaBlocks.conjurationCatalyst),
                                    new BlockInfo(BotaniaBlocks.manaDiamondBlock),
                                    new BlockInfo(BotaniaBlocks.manaVoid),
                                    new BlockInfo(otherstone)
                            };
                        }
                );

                // Five aisles of six 5-character strings. E (controller) is at the centre of the
                // second string of the last aisle. The special base L is at the centre of the
                // first string of the third aisle. Above L, four M cells and one N form a
                // five-block molten dawnstone column. A cells also accept at least one mana fluid
                // input hatch. B, C and F through K are livingrock brick walls or hatchAbilities.
                return FactoryBlockPattern.start()
                        .aisle("AI HA", "ADADA", "ADDDA", "ADADA", "AK JA", "     ")
                        .aisle("CAAAB", "DAAAD", "D   D", "D   D", "GAAAF", " JAK ")
                        .aisle(" ALA ", "AAMAA", "D M D", "A M A", " AMA ", " ANA ")
                        .aisle("HAAAI", "DAAAD", "D   D", "D   D", "JAAAK", " GAF ")
                        .aisle("AB CA", "ADEDA", "ADDDA", "ADADA", "AF GA", "     ")
                        .where('E', Predicates.controller(Predicates.blocks(definition.get())))
                        .where('A', Predicates.blocks(BotaniaBlocks.livingrockBrick)
                                .or(Predicates.blocks(MANA_FLUID_INPUT_HATCH.get()).setMinGlobalLimited(1))
                                .or(hatchAbilities))
                        .where('D', Predicates.blocks(BotaniaBlocks.manaGlass))
                        .where('L', specialBase)
                        .where('M', Predicates.blocks(moltenDawnstone))
                        .where('N', Predicates.blocks(moltenDawnstone))
                        .where('B', Predicates.blocks(BotaniaBlocks.livingrockBrickWall).or(hatchAbilities))
                        .where('C', Predicates.blocks(BotaniaBlocks.livingrockBrickWall).or(hatchAbilities))
                        .where('F', Predicates.blocks(BotaniaBlocks.livingrockBrickWall).or(hatchAbilities))
                        .where('G', Predicates.blocks(BotaniaBlocks.livingrockBrickWall).or(hatchAbilities))
                        .where('H', Predicates.blocks(BotaniaBlocks.livingrockBrickWall).or(hatchAbilities))
                        .where('I', Predicates.blocks(BotaniaBlocks.livingrockBrickWall).or(hatchAbilities))
                        .where('J', Predicates.blocks(BotaniaBlocks.livingrockBrickWall).or(hatchAbilities))
                        .where('K', Predicates.blocks(BotaniaBlocks.livingrockBrickWall).or(hatchAbilities))
                        .where(' ', Predicates.any())
                        .build();
            })
            .register();

    /**
     * Built through a helper method rather than inline. The method still runs during static
     * initialization, at this point in field order.
     */
    public static final MachineDefinition SUPERCRITICAL_STEAM_TURBINE = registerSupercriticalSteamTurbine();
    /**
     * LV single-block generator that uses Mekanism's wind generator shape and model plus a dynamic
     * renderer registered under this mod's id. The three SFConfig values are read once, when this
     * field initializes, so the tooltip arguments keep those values afterwards.
     */
    public static final MachineDefinition WIND_GENERATOR = SFRegistrate.REGISTRATE
            .machine("wind_generator", holder -> new WindGeneratorMachine(holder, GTValues.LV))
            .langValue("Wind Generator")
            .rotationState(RotationState.NON_Y_AXIS)
            .shape(BlockShapes.WIND_GENERATOR[0])
            .tier(GTValues.LV)
            .modelProperty(RecipeLogic.STATUS_PROPERTY, RecipeLogic.Status.IDLE)
            .model(GTMachineModels.createBasicMachineModel(new ResourceLocation("mekanismgenerators", "block/wind_generator"))
                    .andThen((ctx, provider, model) -> model.addDynamicRenderer(SuperFlatCore.id("wind_generator"))))
            .tooltips(Component.m_237110_("gtceu.universal.tooltip.base_production_eut",
                    SFConfig.WIND_GENERATOR_BASE_PRODUCTION.get()))
            .tooltips(Component.m_237115_("tooltip.superflatcore.wind_generator.height_output"))
            .tooltips(Component.m_237110_("tooltip.superflatcore.wind_generator.rotor_wear",
                    SFConfig.WIND_GENERATOR_ACTIVE_ROTOR_WEAR.get(), SFConfig.WIND_GENERATOR_FULL_ROTOR_WEAR.get()))
            .hasBER(true)
            .register();

    /**
     * IV LargeTurbineMachine on a 3×3×5 pattern. The two R cells in the middle aisle hold exactly
     * one rotor holder and exactly one energy output part, in either order. The three G cells are
     * tungstensteel gearboxes. The advertised base output is V[IV] × 2, that is 8192 × 2 = 16384
     * EU/t.
     */
    private static MachineDefinition registerSupercriticalSteamTurbine() {
        return SFRegistrate.REGISTRATE.multiblock("supercritical_steam_turbine",
                        holder -> new LargeTurbineMachine(holder, GTValues.IV))
                .rotationState(RotationState.ALL)
                .recipeType(SFRecipeTypes.SUPERCRITICAL_STEAM_TURBINE_FUELS)
                .generator(true)
                .recipeModifier(LargeTurbineMachine::recipeModifier, true)
                .appearanceBlock(SFBlocks.SUPERCRITICAL_TURBINE_CASING)
                .pattern(definition -> FactoryBlockPattern.start()
                        .aisle("CCCCC", "CHHHC", "CCCCC")
                        .aisle("CHHHC", "RGGGR", "CHHHC")
                        .aisle("CCCCC", "CHSHC", "CCCCC")
                        .where('S', Predicates.controller(Predicates.blocks(definition.getBlock())))
                        .where('G', Predicates.blocks(GTBlocks.CASING_TUNGSTENSTEEL_GEARBOX.get()))
                        .where('C', Predicates.blocks(SFBlocks.SUPERCRITICAL_TURBINE_CASING.get()))
                        .where('R', Predicates.abilities(PartAbility.ROTOR_HOLDER).setExactLimit(1).or(Predicates.abilities(PartAbility.OUTPUT_ENERGY).setExactLimit(1)))
                        .where('H', Predicates.blocks(SFBlocks.SUPERCRITICAL_TURBINE_CASING.get()).or(Predicates.autoAbilities(definition.getRecipeTypes(), false, false, true, true, true, true)).or(Predicates.autoAbilities(true, true, false)))
                        .where(' ', Predicates.any())
                        .build())
                .recoveryItems(() -> new ItemLike[] {GTMaterialItems.MATERIAL_ITEMS.get(TagPrefix.dustTiny, GTMaterials.Ash).get()})
                .workableCasingModel(SuperFlatCore.id("block/supercritical_turbine_casing"),
                        GTCEu.id("block/multiblock/generator/large_plasma_turbine"))
                .tooltips(Component.m_237110_("gtceu.universal.tooltip.base_production_eut", GTValues.V[GTValues.IV] * 2))
                .tooltips(Component.m_237110_("gtceu.multiblock.turbine.efficiency_tooltip", GTValues.VNF[GTValues.IV]))
                .register();
    }

    /**
     * Called only from registerMachines, with the recipe type looked up there. Before each run,
     * beforeWorking compares the value under ebf_temp in the recipe data with the coil temperature
     * and blocks the recipe when it is higher; a machine that is not a coil machine never starts.
     * The pattern has 11 aisles of 28 strings. The sixth aisle holds a 26-block heating coil
     * column (F), with an E cell at each end that accepts up to two laser input hatches in total.
     * The controller B is in the last aisle.
     */
    private static MachineDefinition registerTwistSpaceTechnology(GTRecipeType recipeType) {
        return SFRegistrate.REGISTRATE.multiblock("twist_space_technology", CoilWorkableElectricMultiblockMachine::new)
                .langValue("深度化学扭曲仪")
                .rotationState(RotationState.NON_Y_AXIS)
                .recipeType(recipeType)
                .recipeModifiers(SFRecipeModifiers.COIL_TEMPERATURE_PARALLEL, GTRecipeModifiers.OC_PERFECT_SUBTICK)
                .beforeWorking((machine, recipe) -> machine instanceof CoilWorkableElectricMultiblockMachine coilMachine &&
                        recipe.data.m_128451_("ebf_temp") <= coilMachine.getCoilType().getCoilTemperature())
                .appearanceBlock(GTBlocks.CASING_PTFE_INERT)
                .pattern(definition -> FactoryBlockPattern.start()
                        .aisle("   AAAAA   ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "   AAAAA   ")
                        .aisle("  ACCCCCA  ", "     C     ", "    C      ", "           ", "           ", "      C    ", "     C     ", "    C      ", "           ", "           ", "      C    ", "     C     ", "    C      ", "           ", "           ", "      C    ", "     C     ", "    C      ", "           ", "           ", "      C    ", "     C     ", "    C      ", "           ", "           ", "      C    ", "     C     ", "  ACCCCCA  ")
                        .aisle(" ACCCCCCCA ", "     D     ", "           ", "   C       ", "       C   ", "           ", "           ", "           ", "   C       ", "       C   ", "           ", "           ", "           ", "   C       ", "       C   ", "           ", "           ", "           ", "   C       ", "       C   ", "           ", "           ", "           ", "   C       ", "       C   ", "           ", "     D     ", " ACCCCCCCA ")
                        .aisle("ACCCCCCCCCA", "     D     ", "           ", "        C  ", "  C        ", "           ", "           ", "           ", "        C  ", "  C        ", "           ", "           ", "           ", "        C  ", "  C        ", "           ", "           ", "           ", "        C  ", "  C        ", "           ", "           ", "           ", "        C  ", "  C        ", "           ", "     D     ", "ACCCCCCCCCA")
                        .aisle("ACCCCCCCCCA", "     D     ", "     D   C ", "     D     ", "     D     ", " C   D     ", "     D     ", "     D   C ", "     D     ", "     D     ", " C   D     ", "     D     ", "     D   C ", "     D     ", "     D     ", " C   D     ", "     D     ", "     D   C ", "     D     ", "     D     ", " C   D     ", "     D     ", "     D   C ", "     D     ", "     D     ", " C   D     ", "     D     ", "ACCCCCCCCCA")
                        .aisle("ACCCCECCCCA", " CDDDFDDDC ", "    DFD    ", "    DFD    ", "    DFD    ", "    DFD    ", " C  DFD  C ", "    DFD    ", "    DFD    ", "    DFD    ", "    DFD    ", " C  DFD  C ", "    DFD    ", "    DFD    ", "    DFD    ", "    DFD    ", " C  DFD  C ", "    DFD    ", "    DFD    ", "    DFD    ", "    DFD    ", " C  DFD  C ", "    DFD    ", "    DFD    ", "    DFD    ", "    DFD    ", " CDDDFDDDC ", "ACCCCECCCCA")
                        .aisle("ACCCCCCCCCA", "     D     ", " C   D     ", "     D     ", "     D     ", "     D   C ", "     D     ", " C   D     ", "     D     ", "     D     ", "     D   C ", "     D     ", " C   D     ", "     D     ", "     D     ", "     D   C ", "     D     ", " C   D     ", "     D     ", "     D     ", "     D   C ", "     D     ", " C   D     ", "     D     ", "     D     ", "     D   C ", "     D     ", "ACCCCCCCCCA")
                        .aisle("ACCCCCCCCCA", "     D     ", "           ", "  C        ", "        C  ", "           ", "           ", "           ", "  C        ", "        C  ", "           ", "           ", "           ", "  C        ", "        C  ", "           ", "           ", "           ", "  C        ", "        C  ", "           ", "           ", "           ", "  C        ", "        C  ", "           ", "     D     ", "ACCCCCCCCCA")
                        .aisle(" ACCCCCCCA ", "     D     ", "           ", "       C   ", "   C       ", "           ", "           ", "           ", "       C   ", "   C       ", "           ", "           ", "           ", "       C   ", "   C       ", "           ", "           ", "           ", "       C   ", "   C       ", "           ", "           ", "           ", "       C   ", "   C       ", "           ", "     D     ", " ACCCCCCCA ")
                        .aisle("  ACCCCCA  ", "     C     ", "      C    ", "           ", "           ", "    C      ", "     C     ", "      C    ", "           ", "           ", "    C      ", "     C     ", "      C    ", "           ", "           ", "    C      ", "     C     ", "      C    ", "           ", "           ", "    C      ", "     C     ", "      C    ", "           ", "           ", "    C      ", "     C     ", "  ACCCCCA  ")
                        .aisle("   AABAA   ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "   AAAAA   ")
                        .where("B", Predicates.controller(Predicates.blocks(definition.get())))
                        .where("A", Predicates.blocks(GTBlocks.CASING_PTFE_INERT.get())
                                .or(Predicates.autoAbilities(definition.getRecipeTypes(), false, false, true, true, true, true))
                                .or(Predicates.abilities(PartAbility.MAINTENANCE).setExactLimit(1)))
                        .where("C", Predicates.blocks(GTBlocks.CASING_PTFE_INERT.get()))
                        .where("D", Predicates.blocks(GTBlocks.CASING_POLYTETRAFLUOROETHYLENE_PIPE.get()))
                        .where("E", Predicates.blocks(GTBlocks.CASING_PTFE_INERT.get())
                                .or(Predicates.abilities(PartAbility.INPUT_LASER).setMaxGlobalLimited(2)))
                        .where("F", Predicates.heatingCoils())
                        .where(" ", Predicates.any())
                        .build())
                .workableCasingModel(GTCEu.id("block/casings/solid/machine_casing_inert_ptfe"),
                        GTCEu.id("block/multiblock/large_chemical_reactor"))
                .register();
    }

    /**
     * Private and empty, so the class is used only through its static members.
     */
    private SFMachines() {
    }

    /**
     * Empty body. Calling it only guarantees that this class has initialized, and with it every
     * static definition above.
     */
    public static void init() {
    }

    /**
     * Creates the twist space technology machine from a recipe type that is looked up by id at
     * registration time.
     */
    public static void registerMachines(GTCEuAPI.RegisterEvent<ResourceLocation, MachineDefinition> event) {
        // The recipe type is created by a KubeJS script, so it must exist before the machine is registered
        GTRecipeType twistSpaceTechnology = GTRegistries.RECIPE_TYPES.get(new ResourceLocation("gtceu", "twist_space_technology"));
        // Without the recipe type, registration stops with an exception instead of building a
        // machine with a null recipe type.
        if (twistSpaceTechnology == null) {
            throw new IllegalStateException("The KubeJS recipe type gtceu:twist_space_technology was not registered");
        }
        // If this handler runs again, the first definition is kept, so the same id is never
        // registered twice.
        if (TWIST_SPACE_TECHNOLOGY == null) {
            TWIST_SPACE_TECHNOLOGY = registerTwistSpaceTechnology(twistSpaceTechnology);
        }
        init();
    }

    /**
     * Each single definition is added directly. Tiered arrays go through addTieredMachines so that
     * empty tier slots are skipped.
     */
    public static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // The tab key's location is compared with gtceu:item. Any other tab leaves this method
        // without adding anything.
        if (!GTCEU_ITEM_TAB.equals(event.getTabKey().m_135782_())) {
            return;
        }

        event.m_246342_(CONFIGURABLE_AUTO_MAINTENANCE_HATCH.asStack());
        event.m_246342_(CLEANING_CONFIGURABLE_AUTO_MAINTENANCE_HATCH.asStack());
        event.m_246342_(STERILE_CLEANING_CONFIGURABLE_AUTO_MAINTENANCE_HATCH.asStack());
        event.m_246342_(CREATIVE_STERILE_CLEANING_CONFIGURABLE_AUTO_MAINTENANCE_HATCH.asStack());
        event.m_246342_(RADIOACTIVE_FLUID_INPUT_HATCH.asStack());
        event.m_246342_(RADIOACTIVE_FLUID_OUTPUT_HATCH.asStack());
        event.m_246342_(MANA_FLUID_INPUT_HATCH.asStack());
        event.m_246342_(MANA_FLUID_OUTPUT_HATCH.asStack());
        event.m_246342_(LARGE_COKE_OVEN.asStack());
        event.m_246342_(LARGE_VOID_MINER.asStack());
        event.m_246342_(HEAT_EXCHANGER.asStack());
        event.m_246342_(MANA_OPPRESSOR.asStack());
        event.m_246342_(SUPERCRITICAL_STEAM_TURBINE.asStack());
        // The field stays null until registerMachines has run, and adding its stack before then
        // would fail.
        if (TWIST_SPACE_TECHNOLOGY != null) {
            event.m_246342_(TWIST_SPACE_TECHNOLOGY.asStack());
        }
        event.m_246342_(WIND_GENERATOR.asStack());
        event.m_246342_(SFBlocks.SUPERCRITICAL_TURBINE_CASING.asStack());
        event.m_246342_(SFBlocks.RADIOACTIVE_FLUID_TANK.asStack());
        // Adds every block in the ELEMENTAL_CORUNDUM_CLUSTERS collection, in that collection's
        // iteration order.
        SFBlocks.ELEMENTAL_CORUNDUM_CLUSTERS.forEach(block -> event.m_246342_(block.asStack()));
        // The stacks appear in the tab in the order of these calls, so reordering the calls
        // reorders the tab.
        addTieredMachines(event, LASER_INPUT_HATCH_262144);
        addTieredMachines(event, LASER_OUTPUT_HATCH_262144);
        addTieredMachines(event, LASER_INPUT_HATCH_1048576);
        addTieredMachines(event, LASER_OUTPUT_HATCH_1048576);
        addTieredMachines(event, LASER_INPUT_HATCH_4194304);
        addTieredMachines(event, LASER_OUTPUT_HATCH_4194304);
        addTieredMachines(event, ENERGY_INPUT_HATCH_64A);
        addTieredMachines(event, ENERGY_OUTPUT_HATCH_64A);
        addTieredMachines(event, WIRELESS_ENERGY_INPUT_HATCH_64A);
        addTieredMachines(event, WIRELESS_ENERGY_OUTPUT_HATCH_64A);
        addTieredMachines(event, ENERGY_INPUT_HATCH_4A);
        addTieredMachines(event, ENERGY_OUTPUT_HATCH_4A);
        addTieredMachines(event, ENERGY_INPUT_HATCH_16A);
        addTieredMachines(event, ENERGY_OUTPUT_HATCH_16A);
        addTieredMachines(event, SUBSTATION_ENERGY_INPUT_HATCH);
        addTieredMachines(event, SUBSTATION_ENERGY_OUTPUT_HATCH);
        event.m_246342_(EV_PARALLEL_HATCH.asStack());
        event.m_246342_(TRANSDIMENSIONAL_PARALLEL_HATCH.asStack());
        addTieredMachines(event, WIRELESS_LASER_INPUT_HATCH_262144);
        addTieredMachines(event, WIRELESS_LASER_OUTPUT_HATCH_262144);
        addTieredMachines(event, WIRELESS_LASER_INPUT_HATCH_1048576);
        addTieredMachines(event, WIRELESS_LASER_OUTPUT_HATCH_1048576);
        addTieredMachines(event, WIRELESS_LASER_INPUT_HATCH_4194304);
        addTieredMachines(event, WIRELESS_LASER_OUTPUT_HATCH_4194304);
    }

    // --- 增强型仓室私有方法 ---

    private static MachineDefinition[] registerEnergyHatch64(IO io) {
        // The id depends only on direction (energy_input_hatch_64a or energy_output_hatch_64a).
        // The factory closes over io and the fixed 64A amperage, so every tier shares one
        // amperage.
        return GTMachineUtils.registerTieredMachines(SFRegistrate.REGISTRATE,
                io == IO.IN ? "energy_input_hatch_64a" : "energy_output_hatch_64a",
                (holder, tier) -> new EnergyHatchPartMachine(holder, tier, io, ENERGY_64A),
                (tier, builder) -> buildEnergyHatch64(tier, builder, io),
                GTValues.tiersBetween(GTValues.HV, maxElectricTier()));
    }

    /**
     * Per-tier builder callback. The tier picks the voltage name and value from VNF and V, and the
     * capacity comes from EnergyHatchPartMachine.getHatchEnergyCapacity(tier, 64). For example,
     * tier HV gives a lang name that starts with the HV entry of VNF.
     */
    private static MachineDefinition buildEnergyHatch64(Integer tier, MachineBuilder<MachineDefinition, ?> builder, IO io) {
        boolean input = io == IO.IN;
        return builder
                .langValue(GTValues.VNF[tier] + " 64A " + (input ? "Energy Hatch" : "Dynamo Hatch"))
                .rotationState(RotationState.ALL)
                .abilities(input ? PartAbility.INPUT_ENERGY : PartAbility.OUTPUT_ENERGY)
                .modelProperty(GTMachineModelProperties.IS_FORMED, false)
                .tooltips(
                        Component.m_237110_("gtceu.universal.tooltip.voltage_" + (input ? "in" : "out"),
                                FormattingUtil.formatNumbers(GTValues.V[tier]), GTValues.VNF[tier]),
                        Component.m_237110_("gtceu.universal.tooltip.amperage_" + (input ? "in" : "out"), ENERGY_64A),
                        Component.m_237110_("gtceu.universal.tooltip.energy_storage_capacity",
                                FormattingUtil.formatNumbers(EnergyHatchPartMachine.getHatchEnergyCapacity(tier, ENERGY_64A))),
                        Component.m_237115_("gtceu.machine.energy_hatch." + (input ? "input" : "output") + "_hi_amp.tooltip"))
                .overlayTieredHullModel(GTCEu.id("block/machine/part/energy_" + (input ? "input" : "output") + "_hatch_64a"))
                .register();
    }

    /**
     * Same tier range as the wired 64A hatch, but built on WirelessEnergyHatchPartMachine.
     */
    private static MachineDefinition[] registerWirelessEnergyHatch64(IO io) {
        // Computed once and passed to the builder, so the id and the gtmthings tooltip keys always
        // agree on "input" or "output".
        String energyName = io == IO.IN ? "input" : "output";
        return GTMachineUtils.registerTieredMachines(
                SFRegistrate.REGISTRATE,
                "64a_wireless_energy_" + energyName + "_hatch",
                (holder, tier) -> new WirelessEnergyHatchPartMachine(holder, tier, io, ENERGY_64A),
                (tier, builder) -> buildWirelessEnergyHatch64(tier, builder, io, energyName),
                GTValues.tiersBetween(GTValues.HV, maxElectricTier())
        );
    }

    /**
     * Shared builder for both parallel hatches. The factory captures only name and tier.
     * parallelLimit and allowStructureSharing select tooltip text, and the overlay path selects
     * the workable hull model.
     */
    private static MachineDefinition registerParallelHatch(
            String name, int tier, String overlay, String displayName, int parallelLimit, boolean allowStructureSharing) {
        return SFRegistrate.REGISTRATE.machine(
                        name,
                        holder -> new ParallelHatchPartMachine(holder, tier)
                )
                .langValue(displayName)
                .rotationState(RotationState.ALL)
                .abilities(PartAbility.PARALLEL_HATCH)
                .modelProperty(GTMachineModelProperties.IS_FORMED, false)
                .modelProperty(GTMachineModelProperties.RECIPE_LOGIC_STATUS, RecipeLogic.Status.IDLE)
                .model(GTMachineModels.createWorkableTieredHullMachineModel(GTCEu.id(overlay))
                        .andThen((ctx, provider, model) -> model.addReplaceableTextures("bottom", "top", "side")))
                .tooltips(Component.m_237110_("superflatcore.machine.parallel_hatch.tooltip",
                        parallelLimit))
                .tooltips(Component.m_237115_(allowStructureSharing
                        ? "gtceu.part_sharing.enabled"
                        : "gtceu.part_sharing.disabled"))
                .tier(tier)
                .register();
    }

    /**
     * Builds ids and abilities from three inputs. (IN, 4, false) gives energy_input_hatch_4a with
     * INPUT_ENERGY. (OUT, 64, true) gives substation_output_hatch_64a with
     * SUBSTATION_OUTPUT_ENERGY. The overlay name never includes the substation prefix.
     */
    private static MachineDefinition[] registerPackEnergyHatch(
            IO io, int amperage, boolean substation, int... tiers) {
        boolean input = io == IO.IN;
        String direction = input ? "input" : "output";
        String name = substation ? "substation_" + direction + "_hatch_" + amperage + "a" :
                "energy_" + direction + "_hatch_" + amperage + "a";
        String overlay = "energy_" + direction + "_hatch_" + amperage + "a";
        PartAbility ability = substation ? (input ? PartAbility.SUBSTATION_INPUT_ENERGY : PartAbility.SUBSTATION_OUTPUT_ENERGY) :
                (input ? PartAbility.INPUT_ENERGY : PartAbility.OUTPUT_ENERGY);
        return GTMachineUtils.registerTieredMachines(
                SFRegistrate.REGISTRATE,
                name,
                (holder, tier) -> new EnergyHatchPartMachine(holder, tier, io, amperage),
                (tier, builder) -> builder
                        .langValue(GTValues.VNF[tier] + " " + amperage + "A " +
                                (substation ? "Substation " : "") +
                                (input ? "Energy Hatch" : "Dynamo Hatch"))
                        .rotationState(RotationState.ALL)
                        .abilities(ability)
                        .modelProperty(GTMachineModelProperties.IS_FORMED, false)
                        .tooltips(Component.m_237110_(
                                "gtceu.universal.tooltip.voltage_" + (input ? "in" : "out"),
                                FormattingUtil.formatNumbers(GTValues.V[tier]), GTValues.VNF[tier]))
                        .tooltips(Component.m_237110_(
                                "gtceu.universal.tooltip.amperage_" + (input ? "in" : "out"), amperage))
                        .tooltips(Component.m_237110_(
                                "gtceu.universal.tooltip.energy_storage_capacity",
                                FormattingUtil.formatNumbers(
                                        EnergyHatchPartMachine.getHatchEnergyCapacity(tier, amperage))))
                        .tooltips(Component.m_237115_(substation ?
                                "gtceu.machine.substation_hatch." + direction + ".tooltip" :
                                "gtceu.machine.energy_hatch." + direction + "_hi_amp.tooltip"))
                        .overlayTieredHullModel(GTCEu.id("block/machine/part/" + overlay))
                        .register(),
                tiers
        );
    }

    /**
     * Same tooltips and capacity rule as the wired 64A hatch, plus two gtmthings keys chosen by
     * energyName. The overlay model comes from the gtmthings namespace.
     */
    private static MachineDefinition buildWirelessEnergyHatch64(
            Integer tier, MachineBuilder<MachineDefinition, ?> builder, IO io, String energyName) {
        boolean input = io == IO.IN;
        return builder
                .langValue(GTValues.VNF[tier] + " 64A Wireless " +
                        (input ? "Energy Hatch" : "Dynamo Hatch"))
                .rotationState(RotationState.ALL)
                .abilities(input ? PartAbility.INPUT_ENERGY : PartAbility.OUTPUT_ENERGY)
                .modelProperty(GTMachineModelProperties.IS_FORMED, false)
                .tooltips(Component.m_237115_("gtmthings.machine.energy_hatch." + energyName + ".tooltip"))
                .tooltips(Component.m_237115_("gtmthings.machine.wireless_energy_hatch." + energyName + ".tooltip"))
                .tooltips(Component.m_237110_(
                        "gtceu.universal.tooltip.voltage_" + (input ? "in" : "out"),
                        FormattingUtil.formatNumbers(GTValues.V[tier]), GTValues.VNF[tier]))
                .tooltips(Component.m_237110_(
                        "gtceu.universal.tooltip.amperage_" + (input ? "in" : "out"), ENERGY_64A))
                .tooltips(Component.m_237110_(
                        "gtceu.universal.tooltip.energy_storage_capacity",
                        FormattingUtil.formatNumbers(
                                EnergyHatchPartMachine.getHatchEnergyCapacity(tier, ENERGY_64A))))
                .overlayTieredHullModel(gtmThingsId("block/machine/part/wireless_energy_hatch_64a"))
                .register();
    }

    /**
     * target maps to IN and source to OUT. That name goes into the id, the tooltip key, the lang
     * name and the overlay path, so all four stay consistent.
     */
    private static MachineDefinition[] registerLaserHatch(IO io, int amperage, PartAbility ability) {
        String laserName = io == IO.IN ? "target" : "source";
        return GTMachineUtils.registerTieredMachines(
                SFRegistrate.REGISTRATE,
                amperage + "a_laser_" + laserName + "_hatch",
                (holder, tier) -> new LaserHatchPartMachine(holder, io, tier, amperage),
                (tier, builder) -> buildLaserHatch(tier, builder, io, amperage, ability, laserName),
                GTValues.tiersBetween(GTValues.IV, maxElectricTier())
        );
    }

    /**
     * The lang value is built from the tier's VNF name, the formatted amperage, and the English
     * form of the target or source name. Capacity comes from getHatchEnergyCapacity with the laser
     * amperage, so it grows with both tier and amperage.
     */
    private static MachineDefinition buildLaserHatch(
            Integer tier, MachineBuilder<MachineDefinition, ?> builder, IO io,
            int amperage, PartAbility ability, String laserName) {
        return builder
                .langValue(GTValues.VNF[tier] + " " + FormattingUtil.formatNumbers(amperage) +
                        "A Laser " + FormattingUtil.toEnglishName(laserName) + " Hatch")
                .rotationState(RotationState.ALL)
                .tooltips(Component.m_237115_("gtceu.machine.laser_hatch." + laserName + ".tooltip"))
                .tooltips(Component.m_237115_("gtceu.machine.laser_hatch.both.tooltip"))
                .tooltips(Component.m_237110_(
                        "gtceu.universal.tooltip.voltage_" + (io == IO.IN ? "in" : "out"),
                        FormattingUtil.formatNumbers(GTValues.V[tier]), GTValues.VNF[tier]))
                .tooltips(Component.m_237110_("gtceu.universal.tooltip.amperage_in", amperage))
                .tooltips(Component.m_237110_(
                        "gtceu.universal.tooltip.energy_storage_capacity",
                        FormattingUtil.formatNumbers(
                                EnergyHatchPartMachine.getHatchEnergyCapacity(tier, amperage))))
                .tooltips(Component.m_237115_("gtceu.part_sharing.disabled"))
                .abilities(ability)
                .modelProperty(GTMachineModelProperties.IS_FORMED, false)
                .overlayTieredHullModel(GTCEu.id("block/machine/part/laser_" + laserName + "_hatch"))
                .register();
    }

    /**
     * Same id scheme as the wired laser hatch, with "wireless" inserted. It uses
     * WirelessEnergyHatchPartMachine with the laser amperage instead of LaserHatchPartMachine.
     */
    private static MachineDefinition[] registerWirelessLaserHatch(IO io, int amperage, PartAbility ability) {
        String laserName = io == IO.IN ? "target" : "source";
        return GTMachineUtils.registerTieredMachines(
                SFRegistrate.REGISTRATE,
                amperage + "a_wireless_laser_" + laserName + "_hatch",
                (holder, tier) -> new WirelessEnergyHatchPartMachine(holder, tier, io, amperage),
                (tier, builder) -> buildWirelessLaserHatch(tier, builder, io, amperage, ability, laserName),
                GTValues.tiersBetween(GTValues.IV, maxElectricTier())
        );
    }

    /**
     * Per-tier builder with laser-style naming. The ability comes from the caller (INPUT_LASER or
     * OUTPUT_LASER), and the gtmthings tooltip keys are picked by the target or source name.
     */
    private static MachineDefinition buildWirelessLaserHatch(
            Integer tier, MachineBuilder<MachineDefinition, ?> builder, IO io,
            int amperage, PartAbility ability, String laserName) {
        return builder
                .langValue(GTValues.VNF[tier] + " " + FormattingUtil.formatNumbers(amperage) +
                        "A Wireless Laser " + FormattingUtil.toEnglishName(laserName) + " Hatch")
                .rotationState(RotationState.ALL)
                .abilities(ability)
                .modelProperty(GTMachineModelProperties.IS_FORMED, false)
                .tooltips(Component.m_237115_("gtmthings.machine.energy_hatch." + laserName + ".tooltip"))
                .tooltips(Component.m_237115_("gtmthings.machine.wireless_energy_hatch." + laserName + ".tooltip"))
                .tooltips(Component.m_237110_(
                        "gtceu.universal.tooltip.voltage_" + (io == IO.IN ? "in" : "out"),
                        FormattingUtil.formatNumbers(GTValues.V[tier]), GTValues.VNF[tier]))
                .tooltips(Component.m_237110_("gtceu.universal.tooltip.amperage_in", amperage))
                .tooltips(Component.m_237110_(
                        "gtceu.universal.tooltip.energy_storage_capacity",
                        FormattingUtil.formatNumbers(
                                EnergyHatchPartMachine.getHatchEnergyCapacity(tier, amperage))))
                .overlayTieredHullModel(gtmThingsId("block/machine/part/wireless_laser_hatch"))
                .register();
    }

    /**
     * Upper bound for every tiersBetween range in this class: MAX when GTCEuAPI reports high tiers
     * enabled, otherwise UHV.
     */
    private static int maxElectricTier() {
        return GTCEuAPI.isHighTier() ? GTValues.MAX : GTValues.UHV;
    }

    /**
     * Builds a location in the gtmthings namespace, used only for the overlay models of the
     * wireless hatches.
     */
    private static ResourceLocation gtmThingsId(String path) {
        return new ResourceLocation("gtmthings", path);
    }

    /**
     * Works for any definition array, whatever its length.
     */
    private static void addTieredMachines(
            BuildCreativeModeTabContentsEvent event, MachineDefinition[] machines) {
        for (MachineDefinition machine : machines) {
            // A null entry, such as a tier slot that was not registered, is skipped instead of
            // asking it for a stack.
            if (machine != null) {
                event.m_246342_(machine.asStack());
            }
        }
    }

    // --- 自动检修仓私有方法 ---

    private static void addCleanroomTooltip(List<Component> tooltips, CleanroomType cleanroomType) {
        // Appends one line: two spaces followed by the cleanroom type's translated name in green.
        // It is shared by the three cleaning hatch variants.
        tooltips.add(Component.m_237113_("  ").m_7220_(Component.m_237115_(cleanroomType.getTranslationKey())
                .m_130940_(ChatFormatting.GREEN)));
    }
}
