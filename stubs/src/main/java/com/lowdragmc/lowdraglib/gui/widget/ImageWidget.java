// Stand-in for LowDragLib's ImageWidget: a texture drawn at a place.
package com.lowdragmc.lowdraglib.gui.widget;

import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;

public class ImageWidget extends Widget {
    public final IGuiTexture texture;

    public ImageWidget(int x, int y, int width, int height, IGuiTexture texture) {
        super(x, y, width, height);
        this.texture = texture;
    }
}
