// Stand-in for LowDragLib's RenderBufferUtils: emits a box's faces (quads) or its edges (lines) into a buffer.
package com.lowdragmc.lowdraglib.client.utils;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Matrix4f;

public final class RenderBufferUtils {
    private RenderBufferUtils() {
    }

    /**
     * This stub ignores shade and gives every face the colour passed in; LowDragLib's version
     * darkens the faces' colour when shade is set.
     */
    public static void renderCubeFace(PoseStack poseStack, BufferBuilder buffer, float minX, float minY, float minZ,
                                      float maxX, float maxY, float maxZ, float red, float green, float blue, float alpha,
                                      boolean shade) {
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        float[][] faces = {
                {minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, minX, minY, maxZ},
                {minX, maxY, minZ, minX, maxY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ},
                {minX, minY, minZ, minX, maxY, minZ, maxX, maxY, minZ, maxX, minY, minZ},
                {minX, minY, maxZ, maxX, minY, maxZ, maxX, maxY, maxZ, minX, maxY, maxZ},
                {minX, minY, minZ, minX, minY, maxZ, minX, maxY, maxZ, minX, maxY, minZ},
                {maxX, minY, minZ, maxX, maxY, minZ, maxX, maxY, maxZ, maxX, minY, maxZ}};
        for (float[] face : faces) {
            for (int corner = 0; corner < 4; corner++) {
                buffer.m_252986_(pose, face[corner * 3], face[corner * 3 + 1], face[corner * 3 + 2])
                        .m_85950_(red, green, blue, alpha).m_5752_();
            }
        }
    }

    public static void drawCubeFrame(PoseStack poseStack, BufferBuilder buffer, float minX, float minY, float minZ,
                                     float maxX, float maxY, float maxZ, float red, float green, float blue, float alpha) {
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        float[] xs = {minX, maxX};
        float[] ys = {minY, maxY};
        float[] zs = {minZ, maxZ};
        for (int a = 0; a < 2; a++) {
            for (int b = 0; b < 2; b++) {
                line(buffer, pose, minX, ys[a], zs[b], maxX, ys[a], zs[b], red, green, blue, alpha);
                line(buffer, pose, xs[a], minY, zs[b], xs[a], maxY, zs[b], red, green, blue, alpha);
                line(buffer, pose, xs[a], ys[b], minZ, xs[a], ys[b], maxZ, red, green, blue, alpha);
            }
        }
    }

    private static void line(BufferBuilder buffer, Matrix4f pose, float x0, float y0, float z0, float x1, float y1, float z1,
                             float red, float green, float blue, float alpha) {
        buffer.m_252986_(pose, x0, y0, z0).m_85950_(red, green, blue, alpha).m_5601_(x1 - x0, y1 - y0, z1 - z0).m_5752_();
        buffer.m_252986_(pose, x1, y1, z1).m_85950_(red, green, blue, alpha).m_5601_(x1 - x0, y1 - y0, z1 - z0).m_5752_();
    }
}
