// Stand-in for Minecraft's ModelBlockRenderer: puts a model's quads, through the pose and tinted, into a consumer.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class ModelBlockRenderer {
    /** renderModel */
    public void m_111067_(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model,
                          float red, float green, float blue, int packedLight, int packedOverlay) {
        RandomSource random = RandomSource.m_216327_();
        for (Direction side : new Direction[]{null, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
            for (BakedQuad quad : model.m_213637_(state, side, random)) {
                for (float[] corner : quad.corners()) {
                    // Texture coordinates are always 0 and packedLight and packedOverlay are not
                    // written here, while Minecraft writes each quad's own UVs, light and overlay.
                    consumer.m_252986_(pose.m_252922_(), corner[0], corner[1], corner[2]).m_85950_(red, green, blue, 1F)
                            .m_7421_(0F, 0F).m_5601_(quad.direction().m_122429_(), quad.direction().m_122430_(), quad.direction().m_122431_());
                    consumer.m_5752_();
                }
            }
        }
    }
}
