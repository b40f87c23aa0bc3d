// Stand-in for Blaze3D's PoseStack: a stack of pose matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Poses keep only the position matrix; unlike Minecraft's PoseStack, there is no normal matrix for
 * rotations and scales to update.
 */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.add(new Pose(new Matrix4f()));
    }

    /** pushPose */
    public void m_85836_() {
        Pose last = poses.getLast();
        poses.addLast(new Pose(new Matrix4f(last.pose)));
    }

    /** popPose */
    public void m_85849_() {
        poses.removeLast();
    }

    /** translate */
    public void m_85837_(double x, double y, double z) {
        poses.getLast().pose.translate((float) x, (float) y, (float) z);
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        poses.getLast().pose.scale(x, y, z);
    }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) {
        poses.getLast().pose.rotate(rotation);
    }

    /** last */
    public Pose m_85850_() {
        return poses.getLast();
    }

    public static final class Pose {
        final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        /** pose */
        public Matrix4f m_252922_() {
            return pose;
        }
    }
}
