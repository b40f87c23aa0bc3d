// Stand-in for Minecraft's Style: formats; immutable (hover events are not shown, so not kept, here).
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public final class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(EnumSet.noneOf(ChatFormatting.class));

    private final Set<ChatFormatting> formats;

    private Style(Set<ChatFormatting> formats) {
        this.formats = formats;
    }

    /** applyFormat */
    public Style m_131140_(ChatFormatting format) {
        Set<ChatFormatting> copy = EnumSet.noneOf(ChatFormatting.class);
        copy.addAll(formats);
        copy.add(format);
        return new Style(copy);
    }

    /** withHoverEvent */
    public Style m_131144_(HoverEvent event) {
        return this;
    }

    public Set<ChatFormatting> formats() {
        return formats;
    }
}
