/*
 * Client-side Forge handlers for the structure-detection item. When the item is held and carries
 * stored error positions, the render handler draws each position as a translucent blue cube with a
 * stronger blue outline, visible through other blocks because depth testing is off while drawing.
 * A right-click with the item, gated by two checks on the entity and its level, flips the static
 * facadeTransparency flag in GameClientEvents. It then shows the new state as a coloured message,
 * plays a sound whose pitch marks that state, and cancels the interaction. The two handlers share
 * no state of their own.
 */
package com.ralrinix.superflatcore.client;

import com.lowdragmc.lowdraglib.client.utils.RenderBufferUtils;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.ralrinix.superflatcore.item.StructureDetectBehavior;
import com.portingdeadmods.cable_facades.events.GameClientEvents;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "superflatcore", value = Dist.CLIENT)
public final class StructureDetectClientEvents {
    /**
     * Fill colour for the cube faces; alpha 0.25 lets the blocks behind show through under the
     * SRC_ALPHA blend set in renderHighlights.
     */
    private static final float FILL_RED = 0.2F;
    private static final float FILL_GREEN = 0.2F;
    private static final float FILL_BLUE = 1.0F;
    private static final float FILL_ALPHA = 0.25F;
    /**
     * The outline is pure blue at alpha 0.5, twice as opaque as the fill, so edges stay readable
     * over the faces; FRAME_WIDTH is reset to 1.0 once drawing ends.
     */
    private static final float FRAME_RED = 0.0F;
    private static final float FRAME_GREEN = 0.0F;
    private static final float FRAME_BLUE = 1.0F;
    private static final float FRAME_ALPHA = 0.5F;
    private static final float FRAME_WIDTH = 3.0F;

    private StructureDetectClientEvents() {
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // Only one stage is handled, so the highlights are drawn once per frame rather than once
        // for every stage event.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRIPWIRE_BLOCKS) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        LocalPlayer player = minecraft.f_91074_;
        // Nothing can be drawn without both, and either may be null when no world is loaded.
        if (level == null || player == null) {
            return;
        }

        ItemStack heldStack = player.m_21205_();
        if (!StructureDetectBehavior.isItem(heldStack)) {
            return;
        }

        // The positions are read from the held stack's data; a null array and an empty array both
        // mean there is nothing to highlight.
        BlockPos[] positions = StructureDetectBehavior.getErrorPositions(heldStack);
        if (positions == null || positions.length == 0) {
            return;
        }

        renderHighlights(event.getCamera(), event.getPoseStack(), positions);
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // All three checks must pass, the first two on the entity and its level and the third on
        // the stack; if any fails the event is left untouched and the item's normal use proceeds.
        if (!event.getEntity().m_9236_().f_46443_ || !event.getEntity().m_6144_()
                || !StructureDetectBehavior.isItem(event.getItemStack())) {
            return;
        }

        // The message and sound go through the client player object rather than the event's
        // entity.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }

        // The flag is a static field, so every qualifying click flips it and two clicks restore
        // the starting value.
        boolean enabled = !GameClientEvents.facadeTransparency;
        GameClientEvents.facadeTransparency = enabled;
        // Only the appended state word is coloured: green for enabled, red for disabled.
        ChatFormatting color = enabled ? ChatFormatting.GREEN : ChatFormatting.RED;
        player.m_5661_(
                Component.m_237115_("cable_facades.message.transparency_enabled")
                        .m_7220_(Component.m_237115_(enabled
                                ? "cable_facades.tooltip.enabled"
                                : "cable_facades.tooltip.disabled").m_130940_(color)),
                true);
        // The pitch tells the states apart, 0.01 when enabled and 0.09 when disabled, both at
        // volume 0.4.
        player.m_9236_().m_6263_(
                player,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_12210_.m_203334_(),
                SoundSource.PLAYERS,
                0.4F,
                enabled ? 0.01F : 0.09F);
        // Cancelling with SUCCESS stops the item's own right-click handling for this click.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    /**
     * Draws two batches through one shared buffer, first every filled face as quads and then every
     * edge as lines, flushing each batch before the next begins. Each cube runs from the block
     * position to that position plus one on every axis. For example, (10, 64, -3) covers x 10..11,
     * y 64..65 and z -3..-2.
     */
    private static void renderHighlights(Camera camera, PoseStack poseStack, BlockPos[] positions) {
        Vec3 cameraPosition = camera.m_90583_();
        poseStack.m_85836_();
        // Offsetting by the negated camera position lets raw world block coordinates go straight
        // to the cube helpers.
        poseStack.m_85837_(-cameraPosition.f_82479_, -cameraPosition.f_82480_, -cameraPosition.f_82481_);

        // Depth test off shows highlights through terrain; cull off keeps faces visible from
        // inside a cube as well.
        RenderSystem.disableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.disableCull();
        RenderSystem.blendFunc(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        // The finally block restores render state and the pose even if drawing throws, so later
        // rendering is not left in this state.
        try {
            // The shader set next must match the vertex format begun on the buffer, which is why
            // each batch sets its own shader.
            buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
            RenderSystem.setShader(GameRenderer::m_172811_);
            for (BlockPos position : positions) {
                RenderBufferUtils.renderCubeFace(
                        poseStack,
                        buffer,
                        position.m_123341_(),
                        position.m_123342_(),
                        position.m_123343_(),
                        position.m_123341_() + 1,
                        position.m_123342_() + 1,
                        position.m_123343_() + 1,
                        FILL_RED,
                        FILL_GREEN,
                        FILL_BLUE,
                        FILL_ALPHA,
                        true);
            }
            // The quad batch must be finished before the same buffer is begun again in line mode.
            tesselator.m_85914_();

            buffer.m_166779_(VertexFormat.Mode.LINES, DefaultVertexFormat.f_166851_);
            RenderSystem.setShader(GameRenderer::m_172757_);
            RenderSystem.lineWidth(FRAME_WIDTH);
            for (BlockPos position : positions) {
                RenderBufferUtils.drawCubeFrame(
                        poseStack,
                        buffer,
                        position.m_123341_(),
                        position.m_123342_(),
                        position.m_123343_(),
                        position.m_123341_() + 1,
                        position.m_123342_() + 1,
                        position.m_123343_() + 1,
                        FRAME_RED,
                        FRAME_GREEN,
                        FRAME_BLUE,
                        FRAME_ALPHA);
            }
            tesselator.m_85914_();
        } finally {
            // These are fixed defaults, not values saved before drawing, so whatever state a
            // caller had set is replaced.
            RenderSystem.lineWidth(1.0F);
            RenderSystem.enableCull();
            RenderSystem.disableBlend();
            RenderSystem.enableDepthTest();
            poseStack.m_85849_();
        }
    }
}
