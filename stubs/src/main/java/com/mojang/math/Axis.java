// Stand-in for Mojang's Axis: rotations about the unit axes, in degrees.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * These lambdas take degrees, while Mojang's Axis takes radians and derives rotationDegrees from
 * that.
 */
@FunctionalInterface
public interface Axis {
    /** XP */
    Axis f_252529_ = degrees -> new Quaternionf().rotationAxis((float) Math.toRadians(degrees), new Vector3f(1, 0, 0));
    /** YP */
    Axis f_252436_ = degrees -> new Quaternionf().rotationAxis((float) Math.toRadians(degrees), new Vector3f(0, 1, 0));
    /** ZP */
    Axis f_252403_ = degrees -> new Quaternionf().rotationAxis((float) Math.toRadians(degrees), new Vector3f(0, 0, 1));

    /** rotationDegrees */
    Quaternionf m_252977_(float degrees);
}
