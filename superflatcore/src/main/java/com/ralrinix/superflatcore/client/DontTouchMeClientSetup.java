/*
 * Registers, on the client, an item property dont_touch_me:stage for the DONT_TOUCH_ME item, whose
 * value is DontTouchMeItem.getStage of the stack being drawn, so item models can switch on that
 * stage. The registration is deferred with enqueueWork so it runs on the main thread, not during
 * the parallel setup phase.
 */
package com.ralrinix.superflatcore.client;

import com.ralrinix.superflatcore.item.DontTouchMeItem;
import com.ralrinix.superflatcore.registry.SFItems;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "superflatcore", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class DontTouchMeClientSetup {
    private DontTouchMeClientSetup() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> ItemProperties.register(
                SFItems.DONT_TOUCH_ME.get(),
                new ResourceLocation("dont_touch_me", "stage"),
                (stack, level, entity, seed) -> DontTouchMeItem.getStage(stack)));
    }
}
