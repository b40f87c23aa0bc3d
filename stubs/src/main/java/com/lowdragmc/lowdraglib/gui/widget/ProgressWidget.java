// Stand-in for LowDragLib's ProgressWidget: a progress bar over a supplier of 0..1.
package com.lowdragmc.lowdraglib.gui.widget;

import com.lowdragmc.lowdraglib.gui.texture.ProgressTexture;

import java.util.function.DoubleSupplier;

/**
 * Progress is stored, never read or drawn here.
 */
public class ProgressWidget extends Widget {
    public final DoubleSupplier progressSupplier;
    public final ProgressTexture texture;

    public ProgressWidget(DoubleSupplier progressSupplier, int x, int y, int width, int height, ProgressTexture texture) {
        super(x, y, width, height);
        this.progressSupplier = progressSupplier;
        this.texture = texture;
    }
}
