// Stand-in for LowDragLib's ModularUI: a screen of widgets for a holder and player.
package com.lowdragmc.lowdraglib.gui.modular;

import com.lowdragmc.lowdraglib.gui.widget.Widget;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

/**
 * Widgets are only kept in a list; nothing here draws them or syncs them.
 */
public class ModularUI {
    public final int width, height;
    public final Object holder;
    public final Player entityPlayer;
    public final List<Widget> widgets = new ArrayList<>();

    public ModularUI(int width, int height, Object holder, Player entityPlayer) {
        this.width = width;
        this.height = height;
        this.holder = holder;
        this.entityPlayer = entityPlayer;
    }

    public ModularUI widget(Widget widget) {
        widgets.add(widget);
        return this;
    }
}
