// Stand-in for GTCEu's IFancyUIProvider: something with a tab in GTCEu's fancy machine UI.
package com.gregtechceu.gtceu.api.gui.fancy;

import com.lowdragmc.lowdraglib.gui.widget.Widget;

import java.util.List;

public interface IFancyUIProvider {
    Widget createUIWidget();

    default List<IFancyUIProvider> getSubTabs() {
        return List.of();
    }

    default void attachTooltips(TooltipsPanel tooltipsPanel) {
    }

    default void attachConfigurators(ConfiguratorPanel configuratorPanel) {
    }
}
