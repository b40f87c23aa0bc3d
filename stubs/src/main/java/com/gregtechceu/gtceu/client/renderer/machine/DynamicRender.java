// Stand-in for GTCEu's DynamicRender: per-frame rendering of a machine (a block entity render).
package com.gregtechceu.gtceu.client.renderer.machine;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.phys.AABB;

public abstract class DynamicRender<M, R extends DynamicRender<M, R>> {
    public abstract DynamicRenderType<M, R> getType();

    public abstract void render(M machine, float partialTick, PoseStack poseStack, MultiBufferSource buffer,
                                int packedLight, int packedOverlay);

    public boolean shouldRenderOffScreen(M machine) {
        return false;
    }

    public abstract AABB getRenderBoundingBox(M machine);
}
