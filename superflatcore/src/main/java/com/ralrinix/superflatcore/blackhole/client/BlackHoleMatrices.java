/*
 * Builds a camera frame from copies of view and projection, multiplying projection by view and
 * inverting the product. Any non-finite input, product or inverse returns null.
 */
package com.ralrinix.superflatcore.blackhole.client;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Vector4f;

/** Copies and validates the view and projection; returns null when the frame cannot be inverted. */
final class BlackHoleMatrices {
  private BlackHoleMatrices() {}

  record Frame(Matrix4f view, Matrix4f viewProjection, Matrix4f inverseViewProjection) {}

  static Frame capture(Matrix4fc view, Matrix4fc projection) {
    if (!view.isFinite() || !projection.isFinite()) return null;
    var transformedView = new Matrix4f(view).determineProperties();
    var projectionCopy = new Matrix4f(projection).determineProperties();
    // mul changes projectionCopy in place, so the product is that copy.
    var transformedViewProjection = projectionCopy.mul(transformedView);
    var inverse = new Matrix4f(transformedViewProjection).invert();
    if (!transformedViewProjection.isFinite() || !inverse.isFinite()) return null;
    // Applies the inverse to the clip-space vector (0,0,1,0); a w below 1e-8 in magnitude rejects
    // the frame.
    var probe = new Vector4f(0f, 0f, 1f, 0f).mul(inverse);
    return probe.isFinite() && Math.abs(probe.w) >= 1.0e-8f
        ? new Frame(transformedView, transformedViewProjection, inverse) : null;
  }
}
