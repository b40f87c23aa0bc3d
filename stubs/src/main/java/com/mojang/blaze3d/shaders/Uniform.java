// Stand-in for Blaze3D's Uniform: a declared shader uniform keeping the values set (ints stored as floats);
// the upload to GL is not done here.
package com.mojang.blaze3d.shaders;

import org.joml.Matrix4f;

public class Uniform extends AbstractUniform {
    private final float[] values;

    public Uniform(String name, int count) {
        this.values = new float[count];
    }

    /** The values last set. */
    public float[] values() {
        return values.clone();
    }

    private void put(float... set) {
        System.arraycopy(set, 0, values, 0, Math.min(set.length, values.length));
    }

    @Override public void m_5985_(float x) { put(x); }
    @Override public void m_7971_(float x, float y) { put(x, y); }
    @Override public void m_5889_(float x, float y, float z) { put(x, y, z); }
    @Override public void m_5805_(float x, float y, float z, float w) { put(x, y, z, w); }
    @Override public void m_142617_(int x) { put(x); }
    @Override public void m_5941_(float[] set) { put(set); }
    @Override public void m_5679_(Matrix4f matrix) { put(matrix.get(new float[16])); }
}
