// Stand-in for LowDragLib's ItemStackTexture: a GUI texture showing items.
package com.lowdragmc.lowdraglib.gui.texture;

import net.minecraft.world.item.Item;

public class ItemStackTexture implements IGuiTexture {
    public final Item[] items;

    public ItemStackTexture(Item... items) {
        this.items = items;
    }
}
