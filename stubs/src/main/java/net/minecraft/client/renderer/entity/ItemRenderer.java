// Stand-in for Minecraft's ItemRenderer: renders an item's model (item models are not loaded here: every item shows
// the missing model, a full cube, in the item's place).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    private final ModelManager models;
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    public ItemRenderer(ModelManager models) {
        this.models = models;
    }

    /** renderStatic: the item centred on the pose's origin */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack poseStack,
                          MultiBufferSource buffers, Level level, int seed) {
        if (stack.m_41619_()) return;
        poseStack.m_85836_();
        poseStack.m_85837_(-0.5D, -0.5D, -0.5D);
        modelRenderer.m_111067_(poseStack.m_85850_(), buffers.m_6299_(RenderType.m_110451_()), null, models.m_119409_(),
                1F, 1F, 1F, packedLight, packedOverlay);
        poseStack.m_85849_();
    }
}
