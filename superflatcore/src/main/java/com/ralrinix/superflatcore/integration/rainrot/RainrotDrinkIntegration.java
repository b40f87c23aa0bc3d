/*
 * During common setup, replaces the food properties of three rainrot drink items with one shared
 * value: nutrition 4, saturation modifier 1.0, and edible even when the player is not hungry. Each
 * item that is found is written through the ItemFoodPropertiesAccessor cast.
 */
package com.ralrinix.superflatcore.integration.rainrot;

import com.ralrinix.superflatcore.mixin.ItemFoodPropertiesAccessor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class RainrotDrinkIntegration {
    private static final ResourceLocation[] FIVE_PEBBSI_IDS = new ResourceLocation[] {
        new ResourceLocation("rainrot", "five_pebbsi_classic"),
        new ResourceLocation("rainrot", "five_pebbsi_rubicon"),
        new ResourceLocation("rainrot", "five_pebbsi_crystal")
    };
    /**
     * All three items share this one instance.
     */
    private static final FoodProperties ALWAYS_EAT_FIVE_PEBBSI = new FoodProperties.Builder()
        .m_38760_(4)
        .m_38758_(1.0F)
        .m_38765_()
        .m_38767_();

    private RainrotDrinkIntegration() {
    }

    public static void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the loop on the main thread instead of the parallel setup thread.
        event.enqueueWork(() -> {
            for (ResourceLocation id : FIVE_PEBBSI_IDS) {
                Item item = ForgeRegistries.ITEMS.getValue(id);
                // A null lookup skips that id.
                if (item != null) {
                    ((ItemFoodPropertiesAccessor)item).superflatcore$setFoodProperties(ALWAYS_EAT_FIVE_PEBBSI);
                }
            }
        });
    }
}
