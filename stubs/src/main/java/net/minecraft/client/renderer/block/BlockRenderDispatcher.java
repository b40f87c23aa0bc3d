// Stand-in for Minecraft's BlockRenderDispatcher: renders a block state's model (block models are not loaded here:
// every block shows the missing model, a full cube; air shows nothing).
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();
    private final ModelManager models;

    public BlockRenderDispatcher(ModelManager models) {
        this.models = models;
    }

    /** getModelRenderer */
    public ModelBlockRenderer m_110937_() {
        return modelRenderer;
    }

    /** renderSingleBlock */
    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) {
        if (state.m_60795_()) return;
        modelRenderer.m_111067_(poseStack.m_85850_(), buffers.m_6299_(RenderType.m_110451_()), state, models.m_119409_(),
                1F, 1F, 1F, packedLight, packedOverlay);
    }
}
