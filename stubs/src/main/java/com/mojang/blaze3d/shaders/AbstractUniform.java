// Stand-in for Blaze3D's AbstractUniform: a uniform that ignores what is set (the missing-uniform case).
package com.mojang.blaze3d.shaders;

import org.joml.Matrix4f;

public class AbstractUniform {
    /** set(float) */
    public void m_5985_(float x) {
    }

    /** set(float, float) */
    public void m_7971_(float x, float y) {
    }

    /** set(float, float, float) */
    public void m_5889_(float x, float y, float z) {
    }

    /** set(float, float, float, float) */
    public void m_5805_(float x, float y, float z, float w) {
    }

    /** set(int) */
    public void m_142617_(int x) {
    }

    /** set(float[]) */
    public void m_5941_(float[] values) {
    }

    /** set(Matrix4f) */
    public void m_5679_(Matrix4f matrix) {
    }
}
