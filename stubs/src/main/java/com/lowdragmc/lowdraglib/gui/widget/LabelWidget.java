// Stand-in for LowDragLib's LabelWidget: a line of text.
package com.lowdragmc.lowdraglib.gui.widget;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

/**
 * Text is kept but never drawn; size stays zero.
 */
public class LabelWidget extends Widget {
    private final Supplier<String> text;

    public LabelWidget(int x, int y, Supplier<String> text) {
        super(x, y, 0, 0);
        this.text = text;
    }

    public LabelWidget(int x, int y, String text) {
        this(x, y, () -> text);
    }

    public LabelWidget(int x, int y, Component component) {
        this(x, y, component::getString);
    }
}
