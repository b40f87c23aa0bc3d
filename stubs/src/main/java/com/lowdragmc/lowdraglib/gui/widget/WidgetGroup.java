// Stand-in for LowDragLib's WidgetGroup: a GUI element holding other widgets.
package com.lowdragmc.lowdraglib.gui.widget;

import java.util.ArrayList;
import java.util.List;

public class WidgetGroup extends Widget {
    public final List<Widget> widgets = new ArrayList<>();

    public WidgetGroup() {
        this(0, 0, 0, 0);
    }

    public WidgetGroup(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    /**
     * This stub ignores the textures; LowDragLib sets them as the group's background.
     */
    public WidgetGroup setBackground(com.lowdragmc.lowdraglib.gui.texture.IGuiTexture... backgroundTexture) {
        return this;
    }

    public WidgetGroup addWidget(Widget widget) {
        widgets.add(widget);
        return this;
    }

    public void removeWidget(Widget widget) {
        widgets.remove(widget);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (int i = widgets.size() - 1; i >= 0; i--) {
            if (widgets.get(i).mouseClicked(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        for (int i = widgets.size() - 1; i >= 0; i--) {
            if (widgets.get(i).mouseDragged(mouseX, mouseY, button, dragX, dragY)) return true;
        }
        return false;
    }
}
