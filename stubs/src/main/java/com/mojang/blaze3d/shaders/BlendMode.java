// Stand-in for Blaze3D's BlendMode: the blend mode last applied by a shader.
package com.mojang.blaze3d.shaders;

public class BlendMode {
    /** lastApplied */
    private static BlendMode f_85499_;
}
