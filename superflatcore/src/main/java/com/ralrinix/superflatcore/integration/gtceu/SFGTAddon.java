/*
 * Connects the superflatcore mod to GregTech CEu as an addon. It supplies the mod's registrate,
 * registers two tag prefixes, and adds and removes recipes. addRecipes first hands off to the
 * mineral-processing and black-hole recipe classes. It then builds forming-press wind rotor
 * recipes, energy and dynamo hatch recipes for the 1A, 4A, 16A and substation steps, wireless
 * hatch and receive-cover recipes, electrolyzer crafting recipes and an EV parallel hatch recipe.
 * Hatch tiers come from GregTech machine arrays, with empty slots filled from SFMachines by
 * addMissingPackHatches, so pack-supplied hatches act as outputs and as inputs to the next
 * amperage step. removeRecipes names gtceu and gtmthings recipe ids for the same hatches,
 * electrolyzers and wireless parts.
 */
package com.ralrinix.superflatcore.integration.gtceu;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.addon.GTAddon;
import com.gregtechceu.gtceu.api.addon.IGTAddon;
import com.gregtechceu.gtceu.api.data.chemical.ChemicalHelper;
import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.chemical.material.stack.MaterialEntry;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.multiblock.CleanroomType;
import com.gregtechceu.gtceu.api.registry.registrate.GTRegistrate;
import com.gregtechceu.gtceu.common.data.GTItems;
import com.gregtechceu.gtceu.common.data.GTMachines;
import com.gregtechceu.gtceu.common.data.GTMaterialItems;
import com.gregtechceu.gtceu.common.data.GTMaterials;
import com.gregtechceu.gtceu.common.data.GTRecipeTypes;
import com.gregtechceu.gtceu.data.recipe.CraftingComponent;
import com.gregtechceu.gtceu.data.recipe.CustomTags;
import com.gregtechceu.gtceu.data.recipe.GTCraftingComponents;
import com.gregtechceu.gtceu.data.recipe.VanillaRecipeHelper;
import com.gregtechceu.gtceu.data.recipe.builder.GTRecipeBuilder;
import com.hepdd.gtmthings.data.CustomItems;
import com.hepdd.gtmthings.data.WirelessMachines;
import com.ralrinix.superflatcore.SuperFlatCore;
import com.ralrinix.superflatcore.registry.SFMachines;
import com.ralrinix.superflatcore.registry.SFRegistrate;
import com.ralrinix.superflatcore.registry.WindRotorPrefix;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.Consumer;

import mekanism.common.registries.MekanismItems;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

@GTAddon
public class SFGTAddon implements IGTAddon {

    /**
     * Returns the mod-wide SFRegistrate.REGISTRATE instance rather than a new one, so the addon
     * shares the mod's registrate.
     */
    @Override
    public GTRegistrate getRegistrate() {
        return SFRegistrate.REGISTRATE;
    }

    /**
     * Left empty: all the work happens in the tag-prefix, recipe and removal hooks.
     */
    @Override
    public void initializeAddon() {
    }

    /**
     * Returns the same string used as the namespace of the explicit ResourceLocations built in the
     * wireless recipe methods.
     */
    @Override
    public String addonModId() {
        return "superflatcore";
    }

    /**
     * The wind rotor loop in addRecipes asks ChemicalHelper for WindRotorPrefix.WIND_ROTOR stacks,
     * so that prefix has to be registered for those recipes to appear; the milled prefix is left
     * to SFMineralProcessingMaterials.
     */
    @Override
    public void registerTagPrefixes() {
        WindRotorPrefix.register();
        SFMineralProcessingMaterials.registerMilledPrefix();
    }

    /**
     * The external recipe classes run first, so their recipes are saved even when the steel rod
     * check below returns early.
     */
    @Override
    public void addRecipes(Consumer<FinishedRecipe> provider) {
        SFMineralProcessingRecipes.addRecipes(provider);
        SFBlackHoleRecipes.addRecipes(provider);

        // Steel long rod is the shared input of every wind rotor recipe. If it fails the m_41619_
        // check the method returns, which also skips the energy, wireless, electrolyzer and
        // parallel hatch recipes called after the loop.
        ItemStack steelRod = ChemicalHelper.get(TagPrefix.rodLong, GTMaterials.Steel);
        if (steelRod.m_41619_()) {
            return;
        }

        // Walks every material that has material items and keeps only those
        // WindRotorPrefix.canGenerateFor accepts, so the set of rotors follows the material
        // registry rather than a fixed list.
        for (Material material : GTMaterialItems.MATERIAL_ITEMS.columnKeySet()) {
            if (!WindRotorPrefix.canGenerateFor(material)) {
                continue;
            }

            // Four double plates and one steel long rod press into one rotor; if either the plates
            // or the rotor stack fails the m_41619_ check, only that material is skipped.
            ItemStack doublePlates = ChemicalHelper.get(TagPrefix.plateDouble, material, 4);
            ItemStack windRotor = ChemicalHelper.get(WindRotorPrefix.WIND_ROTOR, material);
            if (doublePlates.m_41619_() || windRotor.m_41619_()) {
                continue;
            }

            // The recipe id is wind_rotor_ plus the material name, so each material yields at most
            // one forming-press recipe, run at 16 EU/t for 10 ticks.
            GTRecipeTypes.FORMING_PRESS_RECIPES.recipeBuilder("wind_rotor_" + material.getName())
                    .inputItems(steelRod)
                    .inputItems(doublePlates)
                    .outputItems(windRotor)
                    .EUt(16L)
                    .duration(10)
                    .save(provider);
        }
        // These four calls share no state: each builds its own merged hatch arrays where it needs
        // them, and their recipe ids use different prefixes.
        addEnergyHatchRecipes(provider);
        addWirelessEnergyHatchRecipes(provider);
        addElectrolyzerRecipes(provider);
        addParallelHatchRecipes(provider);
    }

    /**
     * Shaped EV parallel hatch. The pattern puts the EV sensor top-left and the EV emitter
     * top-right, the IV circuit tag in all four Z slots, the EV hull in the centre and double
     * aluminium cable in both bottom corners.
     */
    private static void addParallelHatchRecipes(Consumer<FinishedRecipe> provider) {
        Object sensor = GTItems.SENSOR_EV.asStack();
        Object circuit = CustomTags.IV_CIRCUITS;
        Object emitter = GTItems.EMITTER_EV.asStack();
        Object cable = new MaterialEntry(TagPrefix.cableGtDouble, GTMaterials.Aluminium);
        Object hull = GTMachines.HULL[GTValues.EV].asStack();
        VanillaRecipeHelper.addShapedRecipe(provider, true, SuperFlatCore.id("ev_parallel_hatch"),
                SFMachines.EV_PARALLEL_HATCH.asStack(),
                "SZE", "ZHZ", "CZC",
                'S', sensor,
                'Z', circuit,
                'E', emitter,
                'H', hull,
                'C', cable);
    }

    /**
     * Builds the 1A hatch recipes tier by tier, then the higher-amperage chain in which each step
     * consumes the one below: 4A from 1A, 16A from 4A plus a transformer, substation from 16A plus
     * a power transformer.
     */
    private static void addEnergyHatchRecipes(Consumer<FinishedRecipe> provider) {
        // Capping at the shortest of the three arrays keeps the VN, ENERGY_INPUT_HATCH and
        // ENERGY_OUTPUT_HATCH lookups in bounds; tiers with no GregTech hatch are skipped one by
        // one.
        int baseTiers = Math.min(GTValues.VN.length, Math.min(GTMachines.ENERGY_INPUT_HATCH.length, GTMachines.ENERGY_OUTPUT_HATCH.length));
        for (int tier = 0; tier < baseTiers; tier++) {
            if (GTMachines.ENERGY_INPUT_HATCH[tier] != null) {
                addEnergyHatchRecipe(provider, tier, GTMachines.ENERGY_INPUT_HATCH[tier]);
            }
            if (GTMachines.ENERGY_OUTPUT_HATCH[tier] != null) {
                addDynamoHatchRecipe(provider, tier, GTMachines.ENERGY_OUTPUT_HATCH[tier]);
            }
        }

        // The merged arrays are computed once and reused, so a 4A hatch supplied only by
        // SFMachines is both the output of the 4A recipe and the input of the 16A recipe at that
        // tier.
        MachineDefinition[] energyInput4A = addMissingPackHatches(GTMachines.ENERGY_INPUT_HATCH_4A, SFMachines.ENERGY_INPUT_HATCH_4A);
        MachineDefinition[] energyOutput4A = addMissingPackHatches(GTMachines.ENERGY_OUTPUT_HATCH_4A, SFMachines.ENERGY_OUTPUT_HATCH_4A);
        MachineDefinition[] energyInput16A = addMissingPackHatches(GTMachines.ENERGY_INPUT_HATCH_16A, SFMachines.ENERGY_INPUT_HATCH_16A);
        MachineDefinition[] energyOutput16A = addMissingPackHatches(GTMachines.ENERGY_OUTPUT_HATCH_16A, SFMachines.ENERGY_OUTPUT_HATCH_16A);
        MachineDefinition[] substationEnergyInput = addMissingPackHatches(GTMachines.SUBSTATION_ENERGY_INPUT_HATCH, SFMachines.SUBSTATION_ENERGY_INPUT_HATCH);
        MachineDefinition[] substationEnergyOutput = addMissingPackHatches(GTMachines.SUBSTATION_ENERGY_OUTPUT_HATCH, SFMachines.SUBSTATION_ENERGY_OUTPUT_HATCH);

        // The steps scale together: quad, oct and hex wire; 2, 4 and 6 plates; 4, 8 and 16 ceramic
        // plates; 100, 200 and 400 ticks. The 4A steps pass null, so they need no transformer
        // input.
        addAmpHatchRecipes(provider, energyInput4A, GTMachines.ENERGY_INPUT_HATCH, null, "energy_hatch_4a", GTCraftingComponents.WIRE_QUAD, 2, 4, 100, false);
        addAmpHatchRecipes(provider, energyOutput4A, GTMachines.ENERGY_OUTPUT_HATCH, null, "dynamo_hatch_4a", GTCraftingComponents.WIRE_QUAD, 2, 4, 100, true);
        addAmpHatchRecipes(provider, energyInput16A, energyInput4A, GTMachines.TRANSFORMER, "energy_hatch_16a", GTCraftingComponents.WIRE_OCT, 4, 8, 200, false);
        addAmpHatchRecipes(provider, energyOutput16A, energyOutput4A, GTMachines.TRANSFORMER, "dynamo_hatch_16a", GTCraftingComponents.WIRE_OCT, 4, 8, 200, true);
        addAmpHatchRecipes(provider, substationEnergyInput, energyInput16A, GTMachines.POWER_TRANSFORMER, "substation_energy_hatch", GTCraftingComponents.WIRE_HEX, 6, 16, 400, false);
        addAmpHatchRecipes(provider, substationEnergyOutput, energyOutput16A, GTMachines.POWER_TRANSFORMER, "substation_dynamo_hatch", GTCraftingComponents.WIRE_HEX, 6, 16, 400, true);
    }

    /**
     * Overlays pack hatches on GregTech's per-tier array without changing either input.
     * Arrays.copyOf yields a new array as long as the longer one; GregTech entries win, and a pack
     * entry fills only a null slot. Example: a GregTech array of length 10 with index 0 null, plus
     * a pack array of length 15, gives length 15, with index 0 and indexes 10 to 14 taken from the
     * pack. A shorter pack array leaves GregTech's remaining tiers as copied.
     */
    private static MachineDefinition[] addMissingPackHatches(MachineDefinition[] gtMachines, MachineDefinition[] packMachines) {
        MachineDefinition[] merged = Arrays.copyOf(gtMachines, Math.max(gtMachines.length, packMachines.length));
        for (int tier = 0; tier < packMachines.length; tier++) {
            if (merged[tier] == null) {
                merged[tier] = packMachines[tier];
            }
        }
        return merged;
    }

    /**
     * Builds the 1A energy hatch recipe for one tier. No recipe is made when the tier has no
     * ceramic plate or falls outside cases 0 to 9.
     */
    private static void addEnergyHatchRecipe(Consumer<FinishedRecipe> provider, int tier, MachineDefinition output) {
        ItemStack ceramic = ceramicPlate(tier);
        // ceramicPlate is checked before any builder is created, so an incomplete tier never
        // starts a recipe.
        if (ceramic.m_41619_()) {
            return;
        }

        String name = GTValues.VN[tier].toLowerCase(Locale.ROOT);
        // Tiers 6 and up use the assembly line, which matches the assembly_line/ path that
        // removeTieredRecipes removes for the same 1A tiers; lower tiers use the assembler.
        GTRecipeBuilder builder = tier >= 6
                ? GTRecipeTypes.ASSEMBLY_LINE_RECIPES.recipeBuilder(SuperFlatCore.id("energy_hatch_" + name))
                : GTRecipeTypes.ASSEMBLER_RECIPES.recipeBuilder(SuperFlatCore.id("energy_hatch_" + name));
        builder.inputItems(GTMachines.HULL[tier]);

        // Per tier: four single cables of a tier-specific material and a voltage coil, integrated
        // circuits from tier 2, sodium-potassium from tier 3 rising to 12000, and solder plus a
        // circuit tag from tier 6. Research is a scanner entry at tier 6 and research-station
        // entries at tiers 7 to 9, with CWUt 8, 64 and 128.
        switch (tier) {
            case 0 -> builder.inputItems(TagPrefix.cableGtSingle, GTMaterials.RedAlloy, 4)
                    .inputItems(GTItems.VOLTAGE_COIL_ULV);
            case 1 -> builder.inputItems(TagPrefix.cableGtSingle, GTMaterials.Tin, 4)
                    .inputItems(GTItems.VOLTAGE_COIL_LV);
            case 2 -> builder.inputItems(TagPrefix.cableGtSingle, GTMaterials.Copper, 4)
                    .inputItems(GTItems.ULTRA_LOW_POWER_INTEGRATED_CIRCUIT)
                    .inputItems(GTItems.VOLTAGE_COIL_MV);
            // Tier 3 is the only case that adds a cleanroom requirement.
            case 3 -> builder.inputItems(TagPrefix.cableGtSingle, GTMaterials.Gold, 4)
                    .inputItems(GTItems.LOW_POWER_INTEGRATED_CIRCUIT, 2)
                    .inputItems(GTItems.VOLTAGE_COIL_HV)
                    .inputFluids(GTMaterials.SodiumPotassium, 1000)
                    .cleanroom(CleanroomType.CLEANROOM);
            case 4 -> builder.inputItems(TagPrefix.cableGtSingle, GTMaterials.Aluminium, 4)
                    .inputItems(GTItems.POWER_INTEGRATED_CIRCUIT, 2)
                    .inputItems(GTItems.VOLTAGE_COIL_EV)
                    .inputFluids(GTMaterials.SodiumPotassium, 2000);
            case 5 -> builder.inputItems(TagPrefix.cableGtSingle, GTMaterials.Tungsten, 4)
                    .inputItems(GTItems.HIGH_POWER_INTEGRATED_CIRCUIT, 2)
                    .inputItems(GTItems.VOLTAGE_COIL_IV)
                    .inputFluids(GTMaterials.SodiumPotassium, 3000);
            // The research item is the GregTech input hatch one tier down, read straight from
            // GTMachines rather than from the merged arrays.
            case 6 -> builder.inputItems(TagPrefix.cableGtSingle, GTMaterials.NiobiumTitanium, 4)
                    .inputItems(GTItems.HIGH_POWER_INTEGRATED_CIRCUIT, 2)
                    .inputItems(CustomTags.LuV_CIRCUITS)
                    .inputItems(GTItems.VOLTAGE_COIL_LuV, 2)
                    .inputFluids(GTMaterials.SodiumPotassium, 6000)
                    .inputFluids(GTMaterials.SolderingAlloy, 720)
                    .scannerResearch(GTMachines.ENERGY_INPUT_HATCH[GTValues.IV].asStack());
            case 7 -> builder.inputItems(TagPrefix.cableGtSingle, GTMaterials.VanadiumGallium, 4)
                    .inputItems(GTItems.ULTRA_HIGH_POWER_INTEGRATED_CIRCUIT, 2)
                    .inputItems(CustomTags.ZPM_CIRCUITS)
                    .inputItems(GTItems.VOLTAGE_COIL_ZPM, 2)
                    .inputFluids(GTMaterials.SodiumPotassium, 8000)
                    .inputFluids(GTMaterials.SolderingAlloy, 1440)
                    .stationResearch(b -> b.researchStack(GTMachines.ENERGY_INPUT_HATCH[GTValues.LuV].asStack()).CWUt(8));
            case 8 -> builder.inputItems(TagPrefix.cableGtSingle, GTMaterials.YttriumBariumCuprate, 4)
                    .inputItems(GTItems.ULTRA_HIGH_POWER_INTEGRATED_CIRCUIT, 2)
                    .inputItems(CustomTags.UV_CIRCUITS)
                    .inputItems(GTItems.VOLTAGE_COIL_UV, 2)
                    .inputFluids(GTMaterials.SodiumPotassium, 10000)
                    .inputFluids(GTMaterials.SolderingAlloy, 2880)
                    .stationResearch(b -> b.researchStack(GTMachines.ENERGY_INPUT_HATCH[GTValues.ZPM].asStack()).CWUt(64).EUt(GTValues.VA[GTValues.ZPM]));
            // Tier 9 replaces the voltage coils with two double wires of
            // RutheniumTriniumAmericiumNeutronate.
            case 9 -> builder.inputItems(TagPrefix.cableGtSingle, GTMaterials.Europium, 4)
                    .inputItems(GTItems.ULTRA_HIGH_POWER_INTEGRATED_CIRCUIT, 2)
                    .inputItems(CustomTags.UHV_CIRCUITS)
                    .inputItems(TagPrefix.wireGtDouble, GTMaterials.RutheniumTriniumAmericiumNeutronate, 2)
                    .inputFluids(GTMaterials.SodiumPotassium, 12000)
                    .inputFluids(GTMaterials.SolderingAlloy, 5760)
                    .stationResearch(b -> b.researchStack(GTMachines.ENERGY_INPUT_HATCH[GTValues.UV].asStack()).CWUt(128).EUt(GTValues.VA[GTValues.UV]));
            // Returning here drops the builder already created without saving it, so tiers above 9
            // get no 1A hatch recipe from this method.
            default -> {
                return;
            }
        }

        // Duration is 200 ticks below tier 6 and 400 + (tier - 6) * 200 from tier 6 on: tier 6
        // gives 400, tier 7 gives 600, tier 8 gives 800 and tier 9 gives 1000. Power is the tier's
        // VA value.
        builder.inputItems(ceramic)
                .outputItems(output)
                .duration(tier >= 6 ? 400 + (tier - 6) * 200 : 200)
                .EUt(GTValues.VA[tier])
                .addMaterialInfo(true)
                .save(provider);
    }

    /**
     * Dynamo counterpart of addEnergyHatchRecipe, with the same structure, timing and research
     * pattern, but using springs instead of cables and researching the lower-tier output hatch.
     */
    private static void addDynamoHatchRecipe(Consumer<FinishedRecipe> provider, int tier, MachineDefinition output) {
        ItemStack ceramic = ceramicPlate(tier);
        if (ceramic.m_41619_()) {
            return;
        }

        String name = GTValues.VN[tier].toLowerCase(Locale.ROOT);
        GTRecipeBuilder builder = tier >= 6
                ? GTRecipeTypes.ASSEMBLY_LINE_RECIPES.recipeBuilder(SuperFlatCore.id("dynamo_hatch_" + name))
                : GTRecipeTypes.ASSEMBLER_RECIPES.recipeBuilder(SuperFlatCore.id("dynamo_hatch_" + name));
        builder.inputItems(GTMachines.HULL[tier]);

        switch (tier) {
            // Springs number 2 up to tier 5 and 4 from tier 6; tier 0 uses lead where the energy
            // hatch uses red alloy cable.
            case 0 -> builder.inputItems(TagPrefix.spring, GTMaterials.Lead, 2)
                    .inputItems(GTItems.VOLTAGE_COIL_ULV);
            case 1 -> builder.inputItems(TagPrefix.spring, GTMaterials.Tin, 2)
                    .inputItems(GTItems.VOLTAGE_COIL_LV);
            case 2 -> builder.inputItems(TagPrefix.spring, GTMaterials.Copper, 2)
                    .inputItems(GTItems.ULTRA_LOW_POWER_INTEGRATED_CIRCUIT)
                    .inputItems(GTItems.VOLTAGE_COIL_MV);
            case 3 -> builder.inputItems(TagPrefix.spring, GTMaterials.Gold, 2)
                    .inputItems(GTItems.LOW_POWER_INTEGRATED_CIRCUIT, 2)
                    .inputItems(GTItems.VOLTAGE_COIL_HV)
                    .inputFluids(GTMaterials.SodiumPotassium, 1000)
                    .cleanroom(CleanroomType.CLEANROOM);
            case 4 -> builder.inputItems(TagPrefix.spring, GTMaterials.Aluminium, 2)
                    .inputItems(GTItems.POWER_INTEGRATED_CIRCUIT, 2)
                    .inputItems(GTItems.VOLTAGE_COIL_EV)
                    .inputFluids(GTMaterials.SodiumPotassium, 2000);
            case 5 -> builder.inputItems(TagPrefix.spring, GTMaterials.Tungsten, 2)
                    .inputItems(GTItems.HIGH_POWER_INTEGRATED_CIRCUIT, 2)
                    .inputItems(GTItems.VOLTAGE_COIL_IV)
                    .inputFluids(GTMaterials.SodiumPotassium, 3000);
            case 6 -> builder.inputItems(TagPrefix.spring, GTMaterials.NiobiumTitanium, 4)
                    .inputItems(GTItems.HIGH_POWER_INTEGRATED_CIRCUIT, 2)
                    .inputItems(CustomTags.LuV_CIRCUITS)
                    .inputItems(GTItems.VOLTAGE_COIL_LuV, 2)
                    .inputFluids(GTMaterials.SodiumPotassium, 6000)
                    .inputFluids(GTMaterials.SolderingAlloy, 720)
                    .scannerResearch(GTMachines.ENERGY_OUTPUT_HATCH[GTValues.IV].asStack());
            case 7 -> builder.inputItems(TagPrefix.spring, GTMaterials.VanadiumGallium, 4)
                    .inputItems(GTItems.ULTRA_HIGH_POWER_INTEGRATED_CIRCUIT, 2)
                    .inputItems(CustomTags.ZPM_CIRCUITS)
                    .inputItems(GTItems.VOLTAGE_COIL_ZPM, 2)
                    .inputFluids(GTMaterials.SodiumPotassium, 8000)
                    .inputFluids(GTMaterials.SolderingAlloy, 1440)
                    .stationResearch(b -> b.researchStack(GTMachines.ENERGY_OUTPUT_HATCH[GTValues.LuV].asStack()).CWUt(8));
            case 8 -> builder.inputItems(TagPrefix.spring, GTMaterials.YttriumBariumCuprate, 4)
                    .inputItems(GTItems.ULTRA_HIGH_POWER_INTEGRATED_CIRCUIT, 2)
                    .inputItems(CustomTags.UV_CIRCUITS)
                    .inputItems(GTItems.VOLTAGE_COIL_UV, 2)
                    .inputFluids(GTMaterials.SodiumPotassium, 10000)
                    .inputFluids(GTMaterials.SolderingAlloy, 2880)
                    .stationResearch(b -> b.researchStack(GTMachines.ENERGY_OUTPUT_HATCH[GTValues.ZPM].asStack()).CWUt(64).EUt(GTValues.VA[GTValues.ZPM]));
            case 9 -> builder.inputItems(TagPrefix.spring, GTMaterials.Europium, 4)
                    .inputItems(GTItems.ULTRA_HIGH_POWER_INTEGRATED_CIRCUIT, 2)
                    .inputItems(CustomTags.UHV_CIRCUITS)
                    .inputItems(TagPrefix.wireGtDouble, GTMaterials.RutheniumTriniumAmericiumNeutronate, 2)
                    .inputFluids(GTMaterials.SodiumPotassium, 12000)
                    .inputFluids(GTMaterials.SolderingAlloy, 5760)
                    .stationResearch(b -> b.researchStack(GTMachines.ENERGY_OUTPUT_HATCH[GTValues.UV].asStack()).CWUt(128).EUt(GTValues.VA[GTValues.UV]));
            // Same cut-off as the energy hatch: tiers outside 0 to 9 get no recipe.
            default -> {
                return;
            }
        }

        builder.inputItems(ceramic)
                .outputItems(output)
                .duration(tier >= 6 ? 400 + (tier - 6) * 200 : 200)
                .EUt(GTValues.VA[tier])
                .addMaterialInfo(true)
                .save(provider);
    }

    /**
     * Builds one amperage step for every tier that has an output, a ceramic plate, an input hatch
     * from the step below and, when transformers is non-null, a transformer. Any missing part
     * skips only that tier.
     */
    private static void addAmpHatchRecipes(Consumer<FinishedRecipe> provider,
                                           MachineDefinition[] outputs,
                                           MachineDefinition[] previous,
                                           MachineDefinition[] transformers,
                                           String idPrefix,
                                           CraftingComponent wireComponent,
                                           int plateCount,
                                           int ceramicCount,
                                           int duration,
                                           boolean dynamo) {
        // The loop runs over the tiers that both outputs and VN cover; previous and transformers
        // are read with the same tier index.
        int tiers = Math.min(GTValues.VN.length, outputs.length);
        for (int tier = 0; tier < tiers; tier++) {
            MachineDefinition output = outputs[tier];
            if (output == null) {
                continue;
            }

            ItemStack ceramic = ceramicPlate(tier);
            if (ceramic.m_41619_()) {
                continue;
            }
            // The two-plate stack from ceramicPlate is passed to m_41764_ with ceramicCount (4, 8
            // or 16 depending on the step) before it is used as an input.
            ceramic.m_41764_(ceramicCount);

            String name = GTValues.VN[tier].toLowerCase(Locale.ROOT);
            // The builder is created before the previous-hatch and transformer checks; a continue
            // after either check leaves it unsaved, so that tier gets no recipe.
            GTRecipeBuilder builder = GTRecipeTypes.ASSEMBLER_RECIPES.recipeBuilder(SuperFlatCore.id(idPrefix + "_" + name));
            if (previous[tier] == null) {
                continue;
            }
            builder.inputItems(previous[tier]);

            if (transformers != null) {
                // the top tier reuses the transformer of the tier below
                MachineDefinition transformer = tier == (GTCEuAPI.isHighTier() ? GTValues.MAX : GTValues.UHV) ? transformers[tier - 1] : transformers[tier];
                // A null transformer at the chosen index skips the tier. For example, with high
                // tiers off the UHV recipe reads transformers[UHV - 1].
                if (transformer == null) {
                    continue;
                }
                builder.inputItems(transformer);
            }

            // Four wires and plateCount plates come from GregTech's tiered crafting components.
            // The 4A dynamo step (dynamo set and an idPrefix containing 4a) runs one voltage tier
            // lower, clamped at 0: tier 3 uses VA[2], tier 0 stays at VA[0], and every other step
            // uses VA[tier].
            builder.inputItems(wireComponent.get(tier), 4)
                    .inputItems(GTCraftingComponents.PLATE.get(tier), plateCount)
                    .inputItems(ceramic)
                    .outputItems(output)
                    .duration(duration)
                    .EUt(dynamo && idPrefix.contains("4a") ? GTValues.VA[Math.max(0, tier - 1)] : GTValues.VA[tier])
                    .addMaterialInfo(true);

            // Tier 3 is the only amperage tier that needs a cleanroom, as in the 1A recipes.
            if (tier == 3) {
                builder.cleanroom(CleanroomType.CLEANROOM);
            }

            builder.save(provider);
        }
    }

    /**
     * Receive-cover recipes come first, then the wireless hatches: 4A and 16A from LV up and 64A
     * from HV up. Each one consumes the wired hatch of the same family and tier.
     */
    private static void addWirelessEnergyHatchRecipes(Consumer<FinishedRecipe> provider) {
        addWirelessReceiver4ARecipes(provider);

        // Recomputed from the same sources as in addEnergyHatchRecipes, so the wireless recipes
        // see the same pack-filled tiers.
        MachineDefinition[] energyInput4A = addMissingPackHatches(GTMachines.ENERGY_INPUT_HATCH_4A, SFMachines.ENERGY_INPUT_HATCH_4A);
        MachineDefinition[] energyOutput4A = addMissingPackHatches(GTMachines.ENERGY_OUTPUT_HATCH_4A, SFMachines.ENERGY_OUTPUT_HATCH_4A);
        MachineDefinition[] energyInput16A = addMissingPackHatches(GTMachines.ENERGY_INPUT_HATCH_16A, SFMachines.ENERGY_INPUT_HATCH_16A);
        MachineDefinition[] energyOutput16A = addMissingPackHatches(GTMachines.ENERGY_OUTPUT_HATCH_16A, SFMachines.ENERGY_OUTPUT_HATCH_16A);

        // With high tiers enabled the upper bound passed to tiersBetween is OpV; otherwise it is
        // UV.
        int maxTier = GTCEuAPI.isHighTier() ? GTValues.OpV : GTValues.UV;
        for (int tier : GTValues.tiersBetween(GTValues.LV, maxTier)) {
            // A 4A wireless hatch takes one 4A receive cover and a 16A hatch takes four.
            addWirelessHatchRecipe(provider, tier, energyInput4A, WirelessMachines.WIRELESS_ENERGY_INPUT_HATCH_4A, 1, "wireless_energy_input_hatch", "_4a");
            addWirelessHatchRecipe(provider, tier, energyOutput4A, WirelessMachines.WIRELESS_ENERGY_OUTPUT_HATCH_4A, 1, "wireless_energy_output_hatch", "_4a");
            addWirelessHatchRecipe(provider, tier, energyInput16A, WirelessMachines.WIRELESS_ENERGY_INPUT_HATCH_16A, 4, "wireless_energy_input_hatch", "_16a");
            addWirelessHatchRecipe(provider, tier, energyOutput16A, WirelessMachines.WIRELESS_ENERGY_OUTPUT_HATCH_16A, 4, "wireless_energy_output_hatch", "_16a");
        }

        for (int tier : GTValues.tiersBetween(GTValues.HV, maxTier)) {
            // The 64A wireless hatch is made from an SFMachines substation hatch and sixteen 4A
            // receive covers.
            addWirelessHatchRecipe(provider, tier, SFMachines.SUBSTATION_ENERGY_INPUT_HATCH, SFMachines.WIRELESS_ENERGY_INPUT_HATCH_64A, 16, "wireless_energy_input_hatch", "_64a", "superflatcore");
            addWirelessHatchRecipe(provider, tier, SFMachines.SUBSTATION_ENERGY_OUTPUT_HATCH, SFMachines.WIRELESS_ENERGY_OUTPUT_HATCH_64A, 16, "wireless_energy_output_hatch", "_64a", "superflatcore");
        }
    }

    /**
     * Builds an electrolyzer crafting recipe for every non-null GregTech electrolyzer, using the
     * machine's own tier to pick the glass, circuit, cable, hull and double wire.
     */
    private static void addElectrolyzerRecipes(Consumer<FinishedRecipe> provider) {
        for (MachineDefinition machine : GTMachines.ELECTROLYZER) {
            if (machine == null) {
                continue;
            }

            int tier = machine.getTier();
            Object glass = GTCraftingComponents.GLASS.get(tier);
            Object circuit = GTCraftingComponents.CIRCUIT.get(tier);
            Object cable = GTCraftingComponents.CABLE.get(tier);

            // The rows are glass, Mekanism electrolytic core, glass; double wire, hull, double
            // wire; circuit, cable, circuit. Key C maps to the circuit and key W to the cable.
            VanillaRecipeHelper.addShapedRecipe(provider, true,
                    SuperFlatCore.id("electrolyzer_" + GTValues.VN[tier].toLowerCase(Locale.ROOT)),
                    machine.asStack(),
                    "GEG", "IMI", "CWC",
                    'G', glass,
                    'C', circuit,
                    'W', cable,
                    'M', GTMachines.HULL[tier].asStack(),
                    'I', electrolyzerDoubleWire(tier),
                    'E', MekanismItems.ELECTROLYTIC_CORE.getItemStack());
        }
    }

    /**
     * Maps tier to double-wire material: tiers 0 and 1 gold, 2 silver, 3 electrum, 4 platinum, 5
     * to 9 osmium. Any other tier falls back to gold, so every electrolyzer tier gets a wire.
     */
    private static MaterialEntry electrolyzerDoubleWire(int tier) {
        return new MaterialEntry(TagPrefix.wireGtDouble, switch (tier) {
            case 0, 1 -> GTMaterials.Gold;
            case 2 -> GTMaterials.Silver;
            case 3 -> GTMaterials.Electrum;
            case 4 -> GTMaterials.Platinum;
            case 5, 6, 7, 8, 9 -> GTMaterials.Osmium;
            default -> GTMaterials.Gold;
        });
    }

    /**
     * Shorthand that fixes the namespace to superflatcore, the same value the 64A calls pass
     * explicitly.
     */
    private static void addWirelessHatchRecipe(Consumer<FinishedRecipe> provider,
                                               int tier,
                                               MachineDefinition[] wiredHatches,
                                               MachineDefinition[] wirelessHatches,
                                               int receiverCount,
                                               String idPrefix,
                                               String amperageSuffix) {
        addWirelessHatchRecipe(provider, tier, wiredHatches, wirelessHatches, receiverCount, idPrefix, amperageSuffix, "superflatcore");
    }

    /**
     * Turns a wired hatch into its wireless counterpart at one tier. The id path is idPrefix, an
     * underscore, the lowercase tier name and amperageSuffix, the same path removeRecipes removes
     * from gtmthings except that it lacks the assembler/ prefix.
     */
    private static void addWirelessHatchRecipe(Consumer<FinishedRecipe> provider,
                                               int tier,
                                               MachineDefinition[] wiredHatches,
                                               MachineDefinition[] wirelessHatches,
                                               int receiverCount,
                                               String idPrefix,
                                               String amperageSuffix,
                                               String namespace) {
        // Both arrays are length-checked and null-checked here, so callers may pass arrays of any
        // length.
        if (tier >= wiredHatches.length || tier >= wirelessHatches.length || wiredHatches[tier] == null || wirelessHatches[tier] == null) {
            return;
        }

        // The receiver is always the 4A receive cover of the same tier, given receiverCount
        // through m_41764_; a tier with no cover gets no recipe.
        ItemStack receiver = wirelessReceiveCover4A(tier);
        if (receiver.m_41619_()) {
            return;
        }
        receiver.m_41764_(receiverCount);

        // Apart from the hatches and receivers, every wireless hatch costs the same: an advanced
        // energy detector cover, 144 soldering alloy, 200 ticks at the tier's VA.
        GTRecipeTypes.ASSEMBLER_RECIPES.recipeBuilder(new ResourceLocation(namespace, idPrefix + "_" + GTValues.VN[tier].toLowerCase(Locale.ROOT) + amperageSuffix))
                .inputItems(wiredHatches[tier])
                .inputItems(receiver)
                .inputItems(GTItems.COVER_ENERGY_DETECTOR_ADVANCED)
                .inputFluids(GTMaterials.SolderingAlloy, 144)
                .outputItems(wirelessHatches[tier])
                .duration(200)
                .EUt(GTValues.VA[tier])
                .save(provider);
    }

    /**
     * Builds the 4A receive cover from four 1A covers of the same tier, plus tier-specific
     * inductors, quadruple cables and two voltage coils.
     */
    private static void addWirelessReceiver4ARecipes(Consumer<FinishedRecipe> provider) {
        int maxTier = GTCEuAPI.isHighTier() ? GTValues.OpV : GTValues.UV;
        for (int tier : GTValues.tiersBetween(GTValues.LV, maxTier)) {
            ItemStack oneAmp = wirelessReceiveCover(tier);
            ItemStack fourAmp = wirelessReceiveCover4A(tier);
            if (oneAmp.m_41619_() || fourAmp.m_41619_()) {
                continue;
            }

            GTRecipeBuilder builder = GTRecipeTypes.ASSEMBLER_RECIPES.recipeBuilder(new ResourceLocation("superflatcore", "wireless_energy_receive_cover_" + GTValues.VN[tier].toLowerCase(Locale.ROOT) + "_4a"));
            // m_255036_(4) is applied to the 1A cover stack so that four covers enter as one
            // input.
            builder.inputItems(oneAmp.m_255036_(4));

            // The inductor grade steps up every two tiers and the count doubles within a grade.
            // Plain and SMD inductors are 4 then 8; advanced SMD inductors are 4, 8, 16, 32 and 64
            // for tiers 5 to 9.
            switch (tier) {
                case 1 -> builder.inputItems(GTItems.INDUCTOR, 4)
                        .inputItems(TagPrefix.cableGtQuadruple, GTMaterials.Tin, 4)
                        .inputItems(GTItems.VOLTAGE_COIL_LV, 2);
                case 2 -> builder.inputItems(GTItems.INDUCTOR, 8)
                        .inputItems(TagPrefix.cableGtQuadruple, GTMaterials.Copper, 4)
                        .inputItems(GTItems.VOLTAGE_COIL_MV, 2);
                case 3 -> builder.inputItems(GTItems.SMD_INDUCTOR, 4)
                        .inputItems(TagPrefix.cableGtQuadruple, GTMaterials.Gold, 4)
                        .inputItems(GTItems.VOLTAGE_COIL_HV, 2);
                case 4 -> builder.inputItems(GTItems.SMD_INDUCTOR, 8)
                        .inputItems(TagPrefix.cableGtQuadruple, GTMaterials.Aluminium, 4)
                        .inputItems(GTItems.VOLTAGE_COIL_EV, 2);
                case 5 -> builder.inputItems(GTItems.ADVANCED_SMD_INDUCTOR, 4)
                        .inputItems(TagPrefix.cableGtQuadruple, GTMaterials.Platinum, 4)
                        .inputItems(GTItems.VOLTAGE_COIL_IV, 2);
                case 6 -> builder.inputItems(GTItems.ADVANCED_SMD_INDUCTOR, 8)
                        .inputItems(TagPrefix.cableGtQuadruple, GTMaterials.NiobiumTitanium, 4)
                        .inputItems(GTItems.VOLTAGE_COIL_LuV, 2);
                case 7 -> builder.inputItems(GTItems.ADVANCED_SMD_INDUCTOR, 16)
                        .inputItems(TagPrefix.cableGtQuadruple, GTMaterials.VanadiumGallium, 4)
                        .inputItems(GTItems.VOLTAGE_COIL_ZPM, 2);
                case 8 -> builder.inputItems(GTItems.ADVANCED_SMD_INDUCTOR, 32)
                        .inputItems(TagPrefix.cableGtQuadruple, GTMaterials.YttriumBariumCuprate, 4)
                        .inputItems(GTItems.VOLTAGE_COIL_UV, 2);
                // Tier 9 reuses the UV voltage coil and uses trinium cable.
                case 9 -> builder.inputItems(GTItems.ADVANCED_SMD_INDUCTOR, 64)
                        .inputItems(TagPrefix.cableGtQuadruple, GTMaterials.Trinium, 4)
                        .inputItems(GTItems.VOLTAGE_COIL_UV, 2);
                // Tiers above 9 reach this case when high tiers are on. The continue leaves the
                // builder unsaved, so those tiers get no 4A cover recipe even though
                // wirelessReceiveCover4A returns items for them.
                default -> {
                    continue;
                }
            }

            builder.inputItems(TagPrefix.plateDouble, GTMaterials.BatteryAlloy, 2)
                    .inputFluids(GTMaterials.SolderingAlloy, 144)
                    .outputItems(fourAmp)
                    .duration(200)
                    .EUt(GTValues.VA[tier])
                    .save(provider);
        }
    }

    /**
     * Maps tiers 1 to 13 to the gtmthings 1A receive cover. Tier 0 and anything above 13 return
     * ItemStack.f_41583_ for the callers' m_41619_ check.
     */
    private static ItemStack wirelessReceiveCover(int tier) {
        return switch (tier) {
            case 1 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_LV.asStack();
            case 2 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_MV.asStack();
            case 3 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_HV.asStack();
            case 4 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_EV.asStack();
            case 5 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_IV.asStack();
            case 6 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_LUV.asStack();
            case 7 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_ZPM.asStack();
            case 8 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_UV.asStack();
            case 9 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_UHV.asStack();
            case 10 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_UEV.asStack();
            case 11 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_UIV.asStack();
            case 12 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_UXV.asStack();
            case 13 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_OPV.asStack();
            default -> ItemStack.f_41583_;
        };
    }

    /**
     * Same tier table, for the 4A receive covers. The two tables have to stay aligned, because
     * addWirelessReceiver4ARecipes needs both covers for a tier.
     */
    private static ItemStack wirelessReceiveCover4A(int tier) {
        return switch (tier) {
            case 1 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_LV_4A.asStack();
            case 2 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_MV_4A.asStack();
            case 3 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_HV_4A.asStack();
            case 4 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_EV_4A.asStack();
            case 5 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_IV_4A.asStack();
            case 6 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_LUV_4A.asStack();
            case 7 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_ZPM_4A.asStack();
            case 8 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_UV_4A.asStack();
            case 9 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_UHV_4A.asStack();
            case 10 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_UEV_4A.asStack();
            case 11 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_UIV_4A.asStack();
            case 12 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_UXV_4A.asStack();
            case 13 -> CustomItems.WIRELESS_ENERGY_RECEIVE_COVER_OPV_4A.asStack();
            default -> ItemStack.f_41583_;
        };
    }

    /**
     * Returns the tier's insulating plate, always two per stack when found. Tier 6 uses this mod's
     * naquadah oxide ceramic through ChemicalHelper. Other tiers look up a gtceu item by name:
     * tiers up to 1 glass_plate, 2 alumina, 3 and 4 titanium nitride, 5 and 7 upward tungsten
     * tetraboride.
     */
    private static ItemStack ceramicPlate(int tier) {
        if (tier == 6) {
            return ChemicalHelper.get(TagPrefix.plate, SFCeramicMaterials.NAQUADAH_OXIDE_CERAMIC, 2);
        }

        String name = tier <= 1 ? "glass_plate"
                : tier == 2 ? "alumina_ceramic_plate"
                : tier <= 4 ? "titanium_nitride_ceramic_plate"
                : "tungsten_tetraboride_ceramic_plate";
        // If the registry lookup yields Items.f_41852_, ItemStack.f_41583_ is returned instead of
        // a two-item stack, so the callers skip that tier.
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("gtceu", name));
        return item == Items.f_41852_ ? ItemStack.f_41583_ : new ItemStack(item, 2);
    }

    /**
     * Removes gtceu and gtmthings recipes by id for the same machines this addon builds recipes
     * for. Ids are built from patterns, so each one is passed to the consumer whether or not such
     * a recipe exists.
     */
    @Override
    public void removeRecipes(Consumer<ResourceLocation> consumer) {
        // The ulv, lv and mv hatch ids are also removed without a recipe-type path, in addition to
        // the typed paths removed below.
        for (String name : new String[]{"ulv", "lv", "mv"}) {
            consumer.accept(GTCEu.id("dynamo_hatch_" + name));
            consumer.accept(GTCEu.id("energy_hatch_" + name));
        }

        // One call per hatch family, each bounded by the length of that family's GregTech array.
        removeTieredRecipes(consumer, GTMachines.ENERGY_INPUT_HATCH.length, "energy_hatch");
        removeTieredRecipes(consumer, GTMachines.ENERGY_OUTPUT_HATCH.length, "dynamo_hatch");
        removeTieredRecipes(consumer, GTMachines.ENERGY_INPUT_HATCH_4A.length, "energy_hatch_4a");
        removeTieredRecipes(consumer, GTMachines.ENERGY_OUTPUT_HATCH_4A.length, "dynamo_hatch_4a");
        removeTieredRecipes(consumer, GTMachines.ENERGY_INPUT_HATCH_16A.length, "energy_hatch_16a");
        removeTieredRecipes(consumer, GTMachines.ENERGY_OUTPUT_HATCH_16A.length, "dynamo_hatch_16a");
        removeTieredRecipes(consumer, GTMachines.SUBSTATION_ENERGY_INPUT_HATCH.length, "substation_energy_hatch");
        removeTieredRecipes(consumer, GTMachines.SUBSTATION_ENERGY_OUTPUT_HATCH.length, "substation_dynamo_hatch");

        // Both a shaped/ id and a bare id are removed for each electrolyzer.
        for (MachineDefinition machine : GTMachines.ELECTROLYZER) {
            if (machine == null) {
                continue;
            }
            consumer.accept(GTCEu.id("shaped/" + machine.getName()));
            consumer.accept(GTCEu.id(machine.getName()));
        }

        // Uses the same tier range as the wireless recipes built in addWirelessEnergyHatchRecipes;
        // the 64A wireless hatches have no entry here.
        int maxTier = GTCEuAPI.isHighTier() ? GTValues.OpV : GTValues.UV;
        for (int tier : GTValues.tiersBetween(GTValues.LV, maxTier)) {
            String name = GTValues.VN[tier].toLowerCase(Locale.ROOT);
            removeWirelessRecipe(consumer, "wireless_energy_input_hatch_" + name + "_4a");
            removeWirelessRecipe(consumer, "wireless_energy_output_hatch_" + name + "_4a");
            removeWirelessRecipe(consumer, "wireless_energy_input_hatch_" + name + "_16a");
            removeWirelessRecipe(consumer, "wireless_energy_output_hatch_" + name + "_16a");
        }
        // receiverMaxTier is computed the same way as maxTier.
        int receiverMaxTier = GTCEuAPI.isHighTier() ? GTValues.OpV : GTValues.UV;
        for (int tier : GTValues.tiersBetween(GTValues.LV, receiverMaxTier)) {
            removeWirelessRecipe(consumer, "wireless_energy_receive_cover_" + GTValues.VN[tier].toLowerCase(Locale.ROOT) + "_4a");
        }
    }

    /**
     * Defaults the namespace to gtmthings.
     */
    private static void removeWirelessRecipe(Consumer<ResourceLocation> consumer, String path) {
        removeWirelessRecipe(consumer, path, "gtmthings");
    }

    /**
     * Every wireless removal targets an assembler/ path.
     */
    private static void removeWirelessRecipe(Consumer<ResourceLocation> consumer, String path, String namespace) {
        consumer.accept(new ResourceLocation(namespace, "assembler/" + path));
    }

    /**
     * Chooses the recipe-type path. The substation, 4A and 16A families always use assembler/; the
     * 1A families switch to assembly_line/ from tier 6. Example: prefix dynamo_hatch at tier 7
     * removes gtceu assembly_line/dynamo_hatch_ plus the lowercase tier name, while
     * energy_hatch_16a at tier 7 stays under assembler/.
     */
    private static void removeTieredRecipes(Consumer<ResourceLocation> consumer, int length, String prefix) {
        for (int tier = 0; tier < Math.min(length, GTValues.VN.length); tier++) {
            String name = GTValues.VN[tier].toLowerCase(Locale.ROOT);
            String recipeType = prefix.startsWith("substation") || prefix.contains("4a") || prefix.contains("16a")
                    ? "assembler/"
                    : tier >= 6 ? "assembly_line/" : "assembler/";
            consumer.accept(GTCEu.id(recipeType + prefix + "_" + name));
        }
    }
}
