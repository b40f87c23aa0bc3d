/*
 * Adds extra rendering to Botania's terrestrial agglomeration plate by calling
 * TerraPlateMengerRenderer.render at the end of the plate's block entity renderer. Because the
 * handler runs after the renderer's own drawing and uses the same pose stack and buffer source,
 * the added drawing is layered onto the normal plate visuals in that frame.
 */
package com.ralrinix.superflatcore.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.ralrinix.superflatcore.client.TerraPlateMengerRenderer;

import net.minecraft.client.renderer.MultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import vazkii.botania.client.render.block_entity.TerrestrialAgglomerationPlateBlockEntityRenderer;
import vazkii.botania.common.block.block_entity.TerrestrialAgglomerationPlateBlockEntity;

@Mixin(value = TerrestrialAgglomerationPlateBlockEntityRenderer.class, remap = false)
public abstract class TerrestrialAgglomerationPlateRendererMixin {
    /**
     * The full descriptor selects the render overload whose first parameter is the plate block
     * entity.
     */
    @Inject(
            method = "render(Lvazkii/botania/common/block/block_entity/TerrestrialAgglomerationPlateBlockEntity;FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;II)V",
            at = @At("TAIL"),
            remap = false
    )
    private void superflatcore$renderMengerSponge(final TerrestrialAgglomerationPlateBlockEntity blockEntity,
                                                  final float partialTick, final PoseStack matrix,
                                                  final MultiBufferSource renderer, final int light,
                                                  final int overlay, final CallbackInfo ci) {
        // Forwards the block entity, partial tick, pose stack, buffer source and overlay
        // unchanged.
        TerraPlateMengerRenderer.render(blockEntity, partialTick, matrix, renderer, overlay);
    }
}
