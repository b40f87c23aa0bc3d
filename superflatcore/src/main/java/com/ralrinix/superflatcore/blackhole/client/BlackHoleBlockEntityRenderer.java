/*
 * Draws the block entity's own state at half size about the block centre. While a pull is under
 * way, it also draws the pulled state moving from its source towards this block, spinning and
 * shrinking as it goes. Timing comes from pullingStartedAt and pullTime, compared with the level's
 * m_46467_ value plus partialTick.
 */
package com.ralrinix.superflatcore.blackhole.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.ralrinix.superflatcore.blackhole.BlackHoleBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.phys.Vec3;

public final class BlackHoleBlockEntityRenderer implements BlockEntityRenderer<BlackHoleBlockEntity> {
    public BlackHoleBlockEntityRenderer(final BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(final BlackHoleBlockEntity entity, final float partialTick, final PoseStack poseStack,
            final MultiBufferSource buffers, final int packedLight, final int packedOverlay) {
        poseStack.m_85836_();
        poseStack.m_85837_(.5, .5, .5);
        poseStack.m_85841_(.5f, .5f, .5f);
        poseStack.m_85837_(-.5, -.5, -.5);
        Minecraft.m_91087_().m_91289_().m_110912_(entity.m_58900_(), poseStack, buffers, packedLight, packedOverlay);
        poseStack.m_85849_();
        // The pulled model needs a pulled state, a source position and a level; if any is missing,
        // only the half-size block is drawn.
        final var pulled = entity.currentlyPulling;
        if (pulled == null || entity.currentlyPullingFrom == null || entity.m_58904_() == null)
            return;
        final long now = entity.m_58904_().m_46467_();
        // Nothing more is drawn when pullTime is not positive, when the full pullTime has passed,
        // or when m_60795_ is true for the pulled state.
        if (entity.pullTime <= 0 || now >= entity.pullingStartedAt + entity.pullTime || pulled.m_60795_())
            return;
        // The 1.3 power eases the motion in: with a pullTime of 40 and 20 ticks elapsed, progress
        // is 0.5^1.3, about 0.41.
        float progress = (float) Math
                .pow((now + partialTick - entity.pullingStartedAt) / entity.pullTime, 1.3f);
        progress = Math.max(0f, Math.min(1f, progress));
        final Vec3 start = Vec3.m_82528_(entity.currentlyPullingFrom);
        final Vec3 end = entity.m_58899_().m_252807_();
        // Negating rel gives (start - end) times (1 - progress), so the offset begins at the
        // source and shrinks to zero at this block; the rotation applied before it swings that
        // path around the centre.
        final Vec3 rel = end.m_82546_(start).m_82490_(1.0 - progress);
        // Reaches pullTime * 3 at full progress, for example 120 for a pullTime of 40.
        final float rotation = progress * entity.pullTime * 3f;
        poseStack.m_85836_();
        poseStack.m_85837_(.5, .5, .5);
        poseStack.m_252781_(com.mojang.math.Axis.f_252436_.m_252977_(rotation));
        poseStack.m_85837_(-rel.f_82479_, -rel.f_82480_, -rel.f_82481_);
        poseStack.m_252781_(com.mojang.math.Axis.f_252529_.m_252977_(rotation));
        poseStack.m_252781_(com.mojang.math.Axis.f_252403_.m_252977_(rotation));
        final float scale = 1 - progress;
        poseStack.m_85841_(scale, scale, scale);
        Minecraft.m_91087_().m_91289_().m_110912_(pulled, poseStack, buffers, packedLight, packedOverlay);
        poseStack.m_85849_();
    }

}
