package com.ralrinix.superflatcore;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import com.gregtechceu.gtceu.api.cover.CoverDefinition;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.ralrinix.superflatcore.config.SFConfig;
import com.ralrinix.superflatcore.event.TimeCrystalTiabEvents;
import com.ralrinix.superflatcore.integration.botania.DominionWandBotaniaIntegration;
import com.ralrinix.superflatcore.integration.botania.ManaSparkHatchIntegration;
import com.ralrinix.superflatcore.integration.embers.EmbersMalletIntegration;
import com.ralrinix.superflatcore.integration.gtceu.LargeAssemblerRecipeIntegration;
import com.ralrinix.superflatcore.integration.gtceu.SFCeramicMaterials;
import com.ralrinix.superflatcore.integration.gtceu.SFMaterialProperties;
import com.ralrinix.superflatcore.integration.gtceu.SFMineralProcessingMaterials;
import com.ralrinix.superflatcore.integration.rainrot.RainrotDrinkIntegration;
import com.ralrinix.superflatcore.network.SFNetwork;
import com.ralrinix.superflatcore.recipe.CuttingBoardRecipe;
import com.ralrinix.superflatcore.recipe.PackRecipeRestrictions;
import com.ralrinix.superflatcore.recipe.SFComponentRecipeTypes;
import com.ralrinix.superflatcore.recipe.SFRecipeTypes;
import com.ralrinix.superflatcore.recipe.SFToolRecipeTypes;
import com.ralrinix.superflatcore.registry.SFBlockEntities;
import com.ralrinix.superflatcore.registry.SFBlocks;
import com.ralrinix.superflatcore.registry.SFComponentMachines;
import com.ralrinix.superflatcore.registry.SFCovers;
import com.ralrinix.superflatcore.registry.SFFluids;
import com.ralrinix.superflatcore.registry.SFGiantFusionReactorMachines;
import com.ralrinix.superflatcore.registry.SFItems;
import com.ralrinix.superflatcore.registry.SFMachines;
import com.ralrinix.superflatcore.registry.SFMobEffects;
import com.ralrinix.superflatcore.registry.SFPreciseAssemblyMachines;
import com.ralrinix.superflatcore.registry.SFRareEarthMachines;
import com.ralrinix.superflatcore.registry.SFRegistrate;
import com.ralrinix.superflatcore.registry.SFToolMachines;

import loader.ForgeLoader;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Loads the mod through the loader stand-in, once per test JVM. Transitional: until SuperFlatCore itself compiles,
 * {@link #construct} does, in its order, the steps of SuperFlatCore's constructor whose classes are in the build
 * (the loader calls it in the constructor's place). Issue 9 removes it and the loader constructs SuperFlatCore.
 */
final class TestMod {
    private TestMod() {
    }

    static void load() {
        try {
            // a fresh game directory: the configs are written into its config/ as FML does
            if (System.getProperty("forge.gameDir") == null) {
                System.setProperty("forge.gameDir", Files.createTempDirectory("superflatcore-game").toString());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ForgeLoader.start(TestMod::construct);
    }

    private static void construct(IEventBus modEventBus) {
        // SuperFlatCore's constructor lines go here as their classes come into the build
        SFConfig.register();
        modEventBus.addListener(PackRecipeRestrictions::removeGTNNHeavyAlloyPlateRecipes);
        SFRegistrate.REGISTRATE.registerEventListeners(modEventBus);
        modEventBus.addListener(SFMineralProcessingMaterials::registerMaterials);
        modEventBus.addListener(SFCeramicMaterials::registerMaterials);
        modEventBus.addListener(SFMaterialProperties::registerProperties);
        CuttingBoardRecipe.register(modEventBus);
        SFBlocks.init();
        modEventBus.addListener(SFBlocks::addCreativeTabItems);
        SFBlockEntities.init();
        SFFluids.register(modEventBus);
        SFItems.register(modEventBus);
        SFMobEffects.register(modEventBus);
        modEventBus.addGenericListener(CoverDefinition.class, SFCovers::registerCovers);
        modEventBus.addGenericListener(GTRecipeType.class, SFToolRecipeTypes::registerRecipeTypes);
        modEventBus.addGenericListener(MachineDefinition.class, SFToolMachines::registerMachines);
        modEventBus.addListener(SFToolMachines::addCreativeTabItems);
        modEventBus.addGenericListener(GTRecipeType.class, SFComponentRecipeTypes::registerRecipeTypes);
        modEventBus.addGenericListener(MachineDefinition.class, SFComponentMachines::registerMachines);
        modEventBus.addListener(SFComponentMachines::addCreativeTabItems);
        modEventBus.addGenericListener(MachineDefinition.class, SFPreciseAssemblyMachines::registerMachines);
        modEventBus.addListener(SFPreciseAssemblyMachines::addCreativeTabItems);
        modEventBus.addGenericListener(MachineDefinition.class, SFGiantFusionReactorMachines::registerMachines);
        modEventBus.addListener(SFGiantFusionReactorMachines::addCreativeTabItems);
        modEventBus.addGenericListener(GTRecipeType.class, SFRecipeTypes::registerRecipeTypes);
        modEventBus.addGenericListener(MachineDefinition.class, SFRareEarthMachines::registerMachines);
        modEventBus.addListener(SFRareEarthMachines::addCreativeTabItems);
        modEventBus.addGenericListener(MachineDefinition.class, SFMachines::registerMachines);
        modEventBus.addListener(SFMachines::addCreativeTabItems);
        modEventBus.addListener(DominionWandBotaniaIntegration::commonSetup);
        ManaSparkHatchIntegration.register();
        modEventBus.addListener(RainrotDrinkIntegration::commonSetup);
        modEventBus.addListener(LargeAssemblerRecipeIntegration::commonSetup);
        EmbersMalletIntegration.register();
        TimeCrystalTiabEvents.requestTiabApi();
        SFNetwork.register();
        MinecraftForge.EVENT_BUS.addGenericListener(ItemStack.class, DominionWandBotaniaIntegration::attachCapabilities);
    }
}
