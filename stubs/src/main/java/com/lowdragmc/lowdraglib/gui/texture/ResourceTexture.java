// Stand-in for LowDragLib's ResourceTexture: a GUI texture read from a resource location.
package com.lowdragmc.lowdraglib.gui.texture;

public class ResourceTexture implements IGuiTexture {
    public final String imageLocation;

    public ResourceTexture(String imageLocation) {
        this.imageLocation = imageLocation;
    }

    public ResourceTexture(net.minecraft.resources.ResourceLocation imageLocation) {
        this(imageLocation.toString());
    }

    /** A part of this texture (no drawing here, so the same texture). */
    public ResourceTexture getSubTexture(double offsetX, double offsetY, double width, double height) {
        return new ResourceTexture(imageLocation);
    }

    public ResourceTexture setColor(int color) {
        return this;
    }
}
