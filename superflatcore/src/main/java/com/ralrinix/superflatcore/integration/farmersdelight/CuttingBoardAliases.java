/*
 * When Farmers Delight is not loaded, this adds registry aliases so the farmersdelight ids
 * cutting_board and nourishment resolve to this mod's entries with the same path. It listens on
 * the mod bus to each RegisterEvent and picks the path from the registry key: blocks, items and
 * block entity types get cutting_board, mob effects get nourishment, and any other registry is
 * left alone.
 */
package com.ralrinix.superflatcore.integration.farmersdelight;

import com.ralrinix.superflatcore.SuperFlatCore;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "superflatcore", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CuttingBoardAliases {

    private CuttingBoardAliases() {
    }

    /**
     * Lowest priority places the alias after the other listeners on each registry event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRegister(RegisterEvent event) {
        if (ModList.get().isLoaded("farmersdelight")) {
            return;
        }

        String path;
        if (event.getRegistryKey().equals(ForgeRegistries.Keys.BLOCKS)
                || event.getRegistryKey().equals(ForgeRegistries.Keys.ITEMS)
                || event.getRegistryKey().equals(ForgeRegistries.Keys.BLOCK_ENTITY_TYPES)) {
            path = "cutting_board";
        } else if (event.getRegistryKey().equals(ForgeRegistries.Keys.MOB_EFFECTS)) {
            path = "nourishment";
        } else {
            return;
        }

        ForgeRegistry<?> registry = (ForgeRegistry<?>) event.getForgeRegistry();
        registry.addAlias(new ResourceLocation("farmersdelight", path), SuperFlatCore.id(path));
    }
}
