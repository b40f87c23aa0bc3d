// Stand-in for LowDragLib's Widget: a GUI element at a position.
package com.lowdragmc.lowdraglib.gui.widget;

/**
 * Only position and size are kept; there is no parent, rendering or syncing.
 */
public class Widget {
    protected int x;
    protected int y;
    protected int width;
    protected int height;

    public Widget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getSelfPositionX() {
        return x;
    }

    public int getSelfPositionY() {
        return y;
    }

    public int getSizeWidth() {
        return width;
    }

    public int getSizeHeight() {
        return height;
    }

    public boolean isMouseOverElement(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }
}
