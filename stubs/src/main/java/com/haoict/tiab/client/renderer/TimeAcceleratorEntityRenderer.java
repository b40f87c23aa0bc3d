// Stand-in for Time in a Bottle's TimeAcceleratorEntityRenderer: draws the accelerator's speed as text.
package com.haoict.tiab.client.renderer;

import com.haoict.tiab.common.entities.TimeAcceleratorEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class TimeAcceleratorEntityRenderer {
    private final Font font;

    public TimeAcceleratorEntityRenderer(EntityRendererProvider.Context context) {
        this.font = context.m_174028_();
    }

    public void render(TimeAcceleratorEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        String displaySpeed = "x" + entity.getTimeRate();
        poseStack.m_85836_();
        // The text is drawn once, at the pose's origin, without turning or scaling; the mod's
        // renderer shows the rate on the block's sides.
        font.m_272077_(displaySpeed, -font.m_92895_(displaySpeed) / 2F, 0F, 0xFFFFFF, false,
                poseStack.m_85850_().m_252922_(), buffer, Font.DisplayMode.NORMAL, 0, packedLight);
        poseStack.m_85849_();
    }
}
