// Stand-in for Blaze3D's RenderSystem: the render state the game keeps (shader, textures, line width, matrices);
// the GL side of each call, and the GL switches (depth test, blend, cull, masks), are not done here.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.renderer.ShaderInstance;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

public final class RenderSystem {
    private static ShaderInstance shader;
    private static float shaderLineWidth = 1F;
    private static final int[] shaderTextures = new int[12];
    private static final Matrix4f projectionMatrix = new Matrix4f();
    private static final Matrix3f inverseViewRotationMatrix = new Matrix3f();

    private RenderSystem() {
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
    }

    public static ShaderInstance getShader() {
        return shader;
    }

    public static void lineWidth(float width) {
        shaderLineWidth = width;
    }

    public static float getShaderLineWidth() {
        return shaderLineWidth;
    }

    public static void setShaderTexture(int unit, int texture) {
        shaderTextures[unit] = texture;
    }

    public static int getShaderTexture(int unit) {
        return shaderTextures[unit];
    }

    /**
     * This matrix is always the identity in this stub because nothing sets it; in the game the
     * renderer sets it each frame.
     */
    public static Matrix4f getProjectionMatrix() {
        return projectionMatrix;
    }

    public static Matrix3f getInverseViewRotationMatrix() {
        return inverseViewRotationMatrix;
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void depthFunc(int function) {
    }

    public static void depthMask(boolean mask) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void blendFunc(GlStateManager.SourceFactor source, GlStateManager.DestFactor destination) {
    }

    public static void blendFuncSeparate(int sourceRgb, int destinationRgb, int sourceAlpha, int destinationAlpha) {
    }

    public static void enableCull() {
    }

    public static void disableCull() {
    }

    public static void colorMask(boolean red, boolean green, boolean blue, boolean alpha) {
    }

    public static void viewport(int x, int y, int width, int height) {
    }
}
