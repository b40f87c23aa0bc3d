// Stand-in for LowDragLib's ProgressTexture: a progress bar texture and the direction it fills.
package com.lowdragmc.lowdraglib.gui.texture;

/**
 * Only the two bar textures and the fill direction are stored; nothing is drawn.
 */
public class ProgressTexture implements IGuiTexture {
    public enum FillDirection {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT, UP_TO_DOWN, DOWN_TO_UP
    }

    protected IGuiTexture emptyBarArea;
    protected IGuiTexture filledBarArea;
    protected FillDirection fillDirection = FillDirection.LEFT_TO_RIGHT;

    public ProgressTexture() {
    }

    public ProgressTexture(IGuiTexture emptyBarArea, IGuiTexture filledBarArea) {
        this.emptyBarArea = emptyBarArea;
        this.filledBarArea = filledBarArea;
    }

    public ProgressTexture setFillDirection(FillDirection fillDirection) {
        this.fillDirection = fillDirection;
        return this;
    }
}
