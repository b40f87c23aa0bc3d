/*
 * Recovers the world-space eye position by mapping the homogeneous point (0, 0, 1, 0) through the
 * inverse world-view-projection matrix and dividing by w.
 */
package com.ralrinix.superflatcore.blackhole.client;

import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector4f;

final class BlackHoleCamera {
    private BlackHoleCamera() {
    }

    static Vec3 origin(final Matrix4f inverseWorldViewProjection) {
        final Vector4f eye = new Vector4f(0f, 0f, 1f, 0f).mul(inverseWorldViewProjection);
        // A w of zero or near zero, or any non-finite component, would make the division
        // meaningless, so it fails instead.
        if (!Float.isFinite(eye.x) || !Float.isFinite(eye.y) || !Float.isFinite(eye.z) || !Float.isFinite(eye.w)
                || Math.abs(eye.w) < 1e-8f)
            throw new IllegalStateException("Invalid perspective eye in world view projection");
        return new Vec3((double) eye.x / eye.w, (double) eye.y / eye.w, (double) eye.z / eye.w);
    }
}
