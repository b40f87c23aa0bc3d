/*
 * Draws the block/menger_sponge model floating above a Botania terrestrial agglomeration plate,
 * but only while the plate's multiblock validates. render checks isFormed first; isFormed caches
 * one validation result per plate in a weak map and reuses it for up to 10 game ticks. render then
 * derives spin angle, size and colour from world time plus the partial tick, and draws the model
 * with that tint through the translucent render type.
 */
package com.ralrinix.superflatcore.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.ralrinix.superflatcore.SuperFlatCore;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;

import vazkii.botania.common.block.block_entity.TerrestrialAgglomerationPlateBlockEntity;

public final class TerraPlateMengerRenderer {
    public static final ResourceLocation MODEL_ID = SuperFlatCore.id("block/menger_sponge");

    /**
     * Weak keys let an entry drop out once its plate object is no longer referenced elsewhere, so
     * removed plates do not pin cache entries.
     */
    private static final Map<TerrestrialAgglomerationPlateBlockEntity, Validation> VALIDATIONS =
            new WeakHashMap<>();

    private TerraPlateMengerRenderer() {
    }

    public static void render(
            TerrestrialAgglomerationPlateBlockEntity plate,
            float partialTicks,
            PoseStack poseStack,
            MultiBufferSource buffers,
            int overlay) {
        Level level = plate.m_58904_();
        if (level == null || !isFormed(plate, level)) {
            return;
        }

        // Example at ticks 300: the angle is 360 % 360 = 0, since it turns 1.2 degrees per tick
        // and completes a turn every 300 ticks. The scale is 2.125 + 0.375 * sin(10), about 1.92,
        // and always stays between 1.75 and 2.5. The first colour argument is 300 / 240 % 1 =
        // 0.25, cycling every 240 ticks.
        double ticks = level.m_46467_() + partialTicks;
        float angle = (float) ((ticks * 1.2D) % 360.0D);
        float scale = (float) (2.125D + 0.375D * Math.sin(ticks / 30.0D));
        int color = Mth.m_14169_((float) ((ticks / 240.0D) % 1.0D), 0.45F, 1.0F);
        // The packed colour is split into 8-bit channels, bits 16-23, 8-15 and 0-7, each scaled to
        // 0..1 for the tint.
        float red = (color >> 16 & 0xFF) / 255.0F;
        float green = (color >> 8 & 0xFF) / 255.0F;
        float blue = (color & 0xFF) / 255.0F;

        Minecraft minecraft = Minecraft.m_91087_();
        BakedModel model = minecraft.m_91304_().getModel(MODEL_ID);
        poseStack.m_85836_();
        try {
            // The model is lifted above the plate, spun, tilted 45 degrees and scaled. The final
            // -0.5 offset comes after scaling so the unit model grows around its own centre
            // instead of a corner.
            poseStack.m_85837_(0.5D, 3.5D, 0.5D);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(angle));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(45.0F));
            poseStack.m_85841_(scale, scale, scale);
            poseStack.m_85837_(-0.5D, -0.5D, -0.5D);
            minecraft.m_91289_().m_110937_().m_111067_(
                    poseStack.m_85850_(),
                    buffers.m_6299_(RenderType.m_110466_()),
                    null,
                    model,
                    red,
                    green,
                    blue,
                    15728880,
                    overlay);
        } finally {
            poseStack.m_85849_();
        }
    }

    // Re-validates the multiblock at most every 10 ticks per plate
    private static boolean isFormed(TerrestrialAgglomerationPlateBlockEntity plate, Level level) {
        long ticks = level.m_46467_();
        Validation validation = VALIDATIONS.get(plate);
        // Also revalidates when the stored tick is ahead of the current time, as after world time
        // moves backwards. Cached at 95, tick 100 reuses the result and tick 105 revalidates.
        if (validation == null || ticks < validation.tick() || ticks - validation.tick() >= 10L) {
            // The check is anchored at a position derived from the plate's own position, and a
            // non-null result counts as formed.
            boolean formed = TerrestrialAgglomerationPlateBlockEntity.MULTIBLOCK.get()
                    .validate(level, plate.m_58899_().m_7495_()) != null;
            validation = new Validation(ticks, formed);
            VALIDATIONS.put(plate, validation);
        }
        return validation.formed();
    }

    private record Validation(long tick, boolean formed) {
    }
}
