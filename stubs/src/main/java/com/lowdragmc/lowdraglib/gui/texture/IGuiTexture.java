// Stand-in for LowDragLib's IGuiTexture: something a GUI draws (no drawing here: no GL context).
package com.lowdragmc.lowdraglib.gui.texture;

public interface IGuiTexture {
}
