package com.ralrinix.superflatcore;

import com.gregtechceu.gtceu.api.cover.CoverDefinition;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.ralrinix.superflatcore.integration.botania.DominionWandBotaniaIntegration;
import com.ralrinix.superflatcore.registry.SFCovers;
import com.ralrinix.superflatcore.registry.SFItems;
import com.ralrinix.superflatcore.registry.SFMachines;
import com.ralrinix.superflatcore.registry.SFMobEffects;
import com.ralrinix.superflatcore.registry.SFRegistrate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("superflatcore")
public class SuperFlatCore {

    public static final String MODID = "superflatcore";

    private static final Logger LOGGER = LogManager.getLogger();

    public static ResourceLocation id(String path) {
        return new ResourceLocation(MODID, path);
    }

    public SuperFlatCore() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        SFRegistrate.REGISTRATE.registerEventListeners(modBus);

        SFItems.register(modBus);
        SFMobEffects.register(modBus);
        modBus.addGenericListener(CoverDefinition.class, SFCovers::registerCovers);
        modBus.addGenericListener(MachineDefinition.class, SFMachines::registerMachines);
        modBus.addListener(SFMachines::addCreativeTabItems);

        modBus.addListener(DominionWandBotaniaIntegration::commonSetup);
        MinecraftForge.EVENT_BUS.addGenericListener(ItemStack.class, DominionWandBotaniaIntegration::attachCapabilities);

        LOGGER.info("SuperFlatCore loaded");
    }
}
