// Stand-in for Minecraft's Font: text drawing; with no glyphs here it keeps the texts drawn, in order.
package net.minecraft.client.gui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.renderer.MultiBufferSource;
import org.joml.Matrix4f;

public class Font {
    public final List<String> drawn = new CopyOnWriteArrayList<>();

    /** width */
    public int m_92895_(String text) {
        return text.length() * 6;
    }

    /** drawInBatch */
    public int m_272077_(String text, float x, float y, int color, boolean dropShadow, Matrix4f pose, MultiBufferSource buffers,
                         DisplayMode mode, int background, int packedLight) {
        drawn.add(text);
        return (int) x + m_92895_(text);
    }

    public enum DisplayMode {
        NORMAL, SEE_THROUGH, POLYGON_OFFSET
    }
}
