// Stand-in for Blaze3D's GlStateManager: the GL state calls; without a GL context only texture ids are handed out.
package com.mojang.blaze3d.platform;

public final class GlStateManager {
    private static int nextTexture = 1;

    private GlStateManager() {
    }

    public static void _bindTexture(int texture) {
    }

    public static void _activeTexture(int unit) {
    }

    public static int _genTexture() {
        // A counter here, while Blaze3D asks GL to generate the name.
        return nextTexture++;
    }

    public static void _deleteTexture(int texture) {
    }

    public static void _glUseProgram(int program) {
    }

    public enum SourceFactor {
        SRC_ALPHA, ONE
    }

    public enum DestFactor {
        ONE_MINUS_SRC_ALPHA, ONE
    }
}
