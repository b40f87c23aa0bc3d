// Stand-in for GTCEu's IFancyConfigurator: a configuration tab of the fancy UI.
package com.gregtechceu.gtceu.api.gui.fancy;

import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;
import com.lowdragmc.lowdraglib.gui.widget.Widget;

import java.util.List;

import net.minecraft.network.chat.Component;

public interface IFancyConfigurator {
    Component getTitle();

    IGuiTexture getIcon();

    default List<Component> getTooltips() {
        return List.of(getTitle());
    }

    Widget createConfigurator();
}
