// Stand-in for Botania's TerrestrialAgglomerationPlateBlockEntityRenderer: the terra plate's renderer (draws nothing itself).
package vazkii.botania.client.render.block_entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;

import vazkii.botania.common.block.block_entity.TerrestrialAgglomerationPlateBlockEntity;

public class TerrestrialAgglomerationPlateBlockEntityRenderer implements BlockEntityRenderer<TerrestrialAgglomerationPlateBlockEntity> {
    @Override
    public void m_6922_(TerrestrialAgglomerationPlateBlockEntity plate, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffers, int light, int overlay) {
        render(plate, partialTick, poseStack, buffers, light, overlay);
    }

    /**
     * Draws nothing in this stub, unlike Botania's renderer.
     */
    public void render(TerrestrialAgglomerationPlateBlockEntity plate, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffers, int light, int overlay) {
    }
}
