// Stand-in for Minecraft's Style: formats and a hover event; immutable.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public final class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(EnumSet.noneOf(ChatFormatting.class), null);

    private final Set<ChatFormatting> formats;
    private final HoverEvent hoverEvent;

    private Style(Set<ChatFormatting> formats, HoverEvent hoverEvent) {
        this.formats = formats;
        this.hoverEvent = hoverEvent;
    }

    /** applyFormat */
    public Style m_131140_(ChatFormatting format) {
        Set<ChatFormatting> copy = EnumSet.noneOf(ChatFormatting.class);
        copy.addAll(formats);
        copy.add(format);
        return new Style(copy, hoverEvent);
    }

    /** withHoverEvent */
    public Style m_131144_(HoverEvent event) {
        return new Style(formats, event);
    }

    public Set<ChatFormatting> formats() {
        return formats;
    }

    /** getHoverEvent */
    public HoverEvent m_131186_() {
        return hoverEvent;
    }
}
