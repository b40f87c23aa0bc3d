/*
 * Mod entry point that connects content registries, integrations and networking to Forge loading
 * when the loader constructs the mod. The constructor first registers config. It then adds
 * listeners to the mod event bus, which run later as each registration or setup event fires. The
 * init and register calls in between run immediately. One listener goes on the game-wide Forge bus
 * instead, filtered to events typed by ItemStack. The static id helper builds identifiers in this
 * mod's namespace, as BlackHoleBlock does for its damage type.
 */
package com.ralrinix.superflatcore;

import com.gregtechceu.gtceu.api.cover.CoverDefinition;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.ralrinix.superflatcore.config.SFConfig;
import com.ralrinix.superflatcore.event.TimeCrystalTiabEvents;
import com.ralrinix.superflatcore.integration.botania.DominionWandBotaniaIntegration;
import com.ralrinix.superflatcore.integration.botania.ManaSparkHatchIntegration;
import com.ralrinix.superflatcore.integration.create.CorundumSpoutingIntegration;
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

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(SuperFlatCore.MODID)
public class SuperFlatCore {
    public static final String MODID = "superflatcore";
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Runs once, at construction. The addListener lines only register callbacks. Bare calls such
     * as SFBlocks.init, SFFluids.register and SFNetwork.register execute right here, before any of
     * those events fire.
     */
    public SuperFlatCore() {
        SFConfig.register();

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(PackRecipeRestrictions::removeGTNNHeavyAlloyPlateRecipes);
        SFRegistrate.REGISTRATE.registerEventListeners(modEventBus);
        modEventBus.addListener(SFMineralProcessingMaterials::registerMaterials);
        modEventBus.addListener(SFCeramicMaterials::registerMaterials);
        modEventBus.addListener(SFMaterialProperties::registerProperties);
        SFBlocks.init();
        modEventBus.addListener(SFBlocks::addCreativeTabItems);
        SFBlockEntities.init();
        SFFluids.register(modEventBus);
        SFItems.register(modEventBus);
        SFMobEffects.register(modEventBus);
        CuttingBoardRecipe.register(modEventBus);
        // addGenericListener delivers only events whose generic type matches the given class, so
        // cover, recipe-type and machine registrars each see only their own kind of event.
        // Listeners on the same event at default priority run in the order added, so the
        // recipe-type and machine registrars run in this line order.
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
        modEventBus.addListener(CorundumSpoutingIntegration::commonSetup);
        modEventBus.addListener(RainrotDrinkIntegration::commonSetup);
        modEventBus.addListener(LargeAssemblerRecipeIntegration::commonSetup);
        EmbersMalletIntegration.register();
        TimeCrystalTiabEvents.requestTiabApi();
        SFNetwork.register();
        // Unlike every other listener here, this one goes on MinecraftForge.EVENT_BUS rather than
        // the mod bus, and it receives only events whose generic type is ItemStack.
        MinecraftForge.EVENT_BUS.addGenericListener(ItemStack.class, DominionWandBotaniaIntegration::attachCapabilities);

        // Reached only after every step above returns; an exception in any registration aborts the
        // constructor before this line.
        LOGGER.info("SuperFlatCore loaded");
    }

    /**
     * Builds an identifier in this mod's namespace. For example, id("black_hole") gives
     * superflatcore:black_hole, the key BlackHoleBlock uses for its damage type.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MODID, path);
    }
}
