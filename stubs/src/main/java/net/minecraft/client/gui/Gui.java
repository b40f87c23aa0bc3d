// Stand-in for Minecraft's Gui: the in-game HUD; here its selected-item name overlay (the item and its timer).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

public class Gui {
    /** toolHighlightTimer */
    protected int f_92993_;
    /** lastToolHighlight */
    protected ItemStack f_92994_ = ItemStack.f_41583_;
    protected final Minecraft f_92986_;

    public Gui(Minecraft minecraft) {
        this.f_92986_ = minecraft;
    }
}
