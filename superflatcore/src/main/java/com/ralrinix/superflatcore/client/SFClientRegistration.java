/*
 * Hooks this mod's client rendering into Forge's mod event bus. At mod construction it registers
 * the wind_generator dynamic render type and puts BlackHoleClient on the game event bus. Later
 * loading events register the black hole shaders, add TerraPlateMengerRenderer's extra model, and
 * bind renderers to the cutting board and black hole block entities. Each handler only forwards to
 * registration code, so the order follows Forge's loading phases.
 */
package com.ralrinix.superflatcore.client;

import com.gregtechceu.gtceu.client.renderer.machine.DynamicRenderManager;
import com.ralrinix.superflatcore.SuperFlatCore;
import com.ralrinix.superflatcore.blackhole.client.BlackHoleBlockEntityRenderer;
import com.ralrinix.superflatcore.blackhole.client.BlackHoleClient;
import com.ralrinix.superflatcore.blackhole.client.BlackHoleRender;
import com.ralrinix.superflatcore.registry.SFBlockEntities;

import java.io.IOException;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;

@Mod.EventBusSubscriber(modid = "superflatcore", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SFClientRegistration {
    private SFClientRegistration() {
    }

    @SubscribeEvent
    public static void onModConstruction(FMLConstructModEvent event) {
        DynamicRenderManager.register(SuperFlatCore.id("wind_generator"), WindGeneratorDynamicRender.TYPE);
        // The class itself is registered, so only its static @SubscribeEvent methods receive game
        // events.
        MinecraftForge.EVENT_BUS.register(BlackHoleClient.class);
    }

    @SubscribeEvent
    public static void onRegisterShaders(RegisterShadersEvent event) throws IOException {
        BlackHoleRender.register(event);
    }

    @SubscribeEvent
    public static void onRegisterAdditionalModels(ModelEvent.RegisterAdditional event) {
        event.register(TerraPlateMengerRenderer.MODEL_ID);
    }

    @SubscribeEvent
    public static void onRegisterBlockEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Renderer constructors are passed as factories and called later with the renderer
        // context.
        event.registerBlockEntityRenderer(SFBlockEntities.CUTTING_BOARD.get(), CuttingBoardRenderer::new);
        event.registerBlockEntityRenderer(SFBlockEntities.BLACK_HOLE.get(), BlackHoleBlockEntityRenderer::new);
    }
}
