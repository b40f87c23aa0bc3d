// Stand-in for Minecraft's GameRenderer: the vanilla core shaders (not loaded here: no GL).
package net.minecraft.client.renderer;

public class GameRenderer {
    private static ShaderInstance positionColorShader;
    private static ShaderInstance rendertypeLinesShader;

    /** getPositionColorShader */
    public static ShaderInstance m_172811_() {
        return positionColorShader;
    }

    /** getRendertypeLinesShader */
    public static ShaderInstance m_172757_() {
        return rendertypeLinesShader;
    }
}
