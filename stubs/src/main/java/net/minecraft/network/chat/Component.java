// Stand-in for Minecraft's Component: chat text, literal or translatable, with style and siblings.
package net.minecraft.network.chat;

public interface Component {
    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true, new Object[0]);
    }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, true, args);
    }

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false, new Object[0]);
    }

    /** getStyle */
    Style m_7383_();

    /** copy */
    MutableComponent m_6881_();

    /** The text: literal text, or a translation key with its arguments (no language files here). */
    String getString();
}
