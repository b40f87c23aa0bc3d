// Stand-in for GTCEu's CommonProxy: GTCEu's content load, which GTCEu queues on FMLConstructModEvent so that it runs
// after every mod is constructed (their listeners registered): materials (GTCEu's, the pack's, then MaterialEvent
// and PostMaterialEvent on the mod buses), tag prefixes (addons', the pack's), the generated material items, blocks
// and fluids, recipe types (GTCEu's, the pack's, then the recipe-type registry event), then the addons' init.
package com.gregtechceu.gtceu.common;

import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.addon.AddonFinder;
import com.gregtechceu.gtceu.api.addon.IGTAddon;
import com.gregtechceu.gtceu.api.data.chemical.material.event.MaterialEvent;
import com.gregtechceu.gtceu.api.data.chemical.material.event.PostMaterialEvent;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.api.registry.GTRegistries;
import com.gregtechceu.gtceu.common.data.GCYMRecipeTypes;
import com.gregtechceu.gtceu.common.data.GTFluids;
import com.gregtechceu.gtceu.common.data.GTItems;
import com.gregtechceu.gtceu.common.data.GTMaterialBlocks;
import com.gregtechceu.gtceu.common.data.GTMaterialItems;
import com.gregtechceu.gtceu.common.data.GTMaterials;
import com.gregtechceu.gtceu.common.data.GTRecipeTypes;

import modpack.StartupScripts;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoader;

public final class CommonProxy {
    private static boolean initialized;

    private CommonProxy() {
    }

    public static synchronized void init() {
        if (initialized) return;
        initialized = true;
        StartupScripts.registerItemsAndFluids();

        GTItems.init();
        GTMaterials.init();
        StartupScripts.registerMaterials();
        ModLoader.get().postEvent(new MaterialEvent());
        ModLoader.get().postEvent(new PostMaterialEvent());

        AddonFinder.getAddons().forEach(IGTAddon::registerTagPrefixes);
        StartupScripts.registerTagPrefixes();
        GTMaterialItems.generateMaterialItems();
        GTMaterialItems.generateTools();
        GTMaterialBlocks.generateMaterialBlocks();
        GTFluids.generateMaterialFluids();
        StartupScripts.registerFluidTags();

        GTRecipeTypes.init();
        GCYMRecipeTypes.init();
        StartupScripts.registerRecipeTypes();
        ModLoader.get().postEvent(new GTCEuAPI.RegisterEvent<ResourceLocation, GTRecipeType>(GTRecipeType.class,
                GTRegistries.RECIPE_TYPES::register));
        // GTCEu's own machines (and GCYM's), before the machine registry event
        com.gregtechceu.gtceu.common.data.GTMachines.init();

        AddonFinder.getAddons().forEach(IGTAddon::initializeAddon);
    }
}
