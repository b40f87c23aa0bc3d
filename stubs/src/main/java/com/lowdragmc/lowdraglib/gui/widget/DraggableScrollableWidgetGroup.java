// Stand-in for LowDragLib's DraggableScrollableWidgetGroup: a scrolling widget group.
package com.lowdragmc.lowdraglib.gui.widget;

import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;

/**
 * No scrolling or dragging here: it acts as a plain widget group.
 */
public class DraggableScrollableWidgetGroup extends WidgetGroup {
    public DraggableScrollableWidgetGroup(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    @Override
    public DraggableScrollableWidgetGroup setBackground(IGuiTexture... backgroundTexture) {
        super.setBackground(backgroundTexture);
        return this;
    }

    @Override
    public DraggableScrollableWidgetGroup addWidget(Widget widget) {
        super.addWidget(widget);
        return this;
    }
}
