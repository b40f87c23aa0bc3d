// Stand-in for Mekanism's ModelWindGenerator: the wind generator with its blades turned by an angle (degrees);
// here the model is one blade, a line from the hub upwards.
package mekanism.generators.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class ModelWindGenerator {
    public ModelWindGenerator(EntityModelSet entityModels) {
    }

    public void render(PoseStack matrix, MultiBufferSource renderer, double angle, int light, int overlayLight, boolean hasEffect) {
        matrix.m_85836_();
        matrix.m_252781_(Axis.f_252403_.m_252977_((float) angle));
        VertexConsumer buffer = renderer.m_6299_(RenderType.m_110451_());
        buffer.m_252986_(matrix.m_85850_().m_252922_(), 0F, 0F, 0F).m_85950_(1F, 1F, 1F, 1F).m_5752_();
        buffer.m_252986_(matrix.m_85850_().m_252922_(), 0F, 1F, 0F).m_85950_(1F, 1F, 1F, 1F).m_5752_();
        matrix.m_85849_();
    }
}
