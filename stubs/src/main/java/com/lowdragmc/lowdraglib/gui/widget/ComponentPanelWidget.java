// Stand-in for LowDragLib's ComponentPanelWidget: text lines from a supplier, with clickable buttons.
package com.lowdragmc.lowdraglib.gui.widget;

import com.lowdragmc.lowdraglib.gui.util.ClickData;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class ComponentPanelWidget extends Widget {
    protected final Consumer<List<Component>> textSupplier;
    protected BiConsumer<String, ClickData> clickHandler;
    protected int maxWidthLimit;

    public ComponentPanelWidget(int x, int y, Consumer<List<Component>> textSupplier) {
        super(x, y, 0, 0);
        this.textSupplier = textSupplier;
    }

    /**
     * This stub returns the component unchanged; LowDragLib adds a click event carrying
     * componentData to it.
     */
    public static Component withButton(Component component, String componentData) {
        return component;
    }

    public ComponentPanelWidget setMaxWidthLimit(int maxWidthLimit) {
        this.maxWidthLimit = maxWidthLimit;
        return this;
    }

    public ComponentPanelWidget clickHandler(BiConsumer<String, ClickData> clickHandler) {
        this.clickHandler = clickHandler;
        return this;
    }
}
