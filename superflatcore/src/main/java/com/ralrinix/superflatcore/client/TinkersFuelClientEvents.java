/*
 * Rebuilds TinkersFuelCache from the Tinkers' Construct fuel recipes each time the client receives
 * an updated recipe set.
 */
package com.ralrinix.superflatcore.client;

import com.ralrinix.superflatcore.recipe.TinkersFuelCache;

import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import slimeknights.tconstruct.library.recipe.TinkerRecipeTypes;

@Mod.EventBusSubscriber(
        modid = "superflatcore",
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TinkersFuelClientEvents {
    private TinkersFuelClientEvents() {
    }

    /**
     * LOWEST priority makes this run after listeners registered at higher priorities have handled
     * the same update.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRecipesUpdated(RecipesUpdatedEvent event) {
        TinkersFuelCache.refresh(
                event.getRecipeManager().m_44013_((RecipeType) TinkerRecipeTypes.FUEL.get()));
    }
}
