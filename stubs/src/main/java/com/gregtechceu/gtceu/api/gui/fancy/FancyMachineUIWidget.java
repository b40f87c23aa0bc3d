// Stand-in for GTCEu's FancyMachineUIWidget: the fancy UI of a provider.
package com.gregtechceu.gtceu.api.gui.fancy;

import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;

public class FancyMachineUIWidget extends WidgetGroup {
    public final IFancyUIProvider mainPage;

    public FancyMachineUIWidget(IFancyUIProvider mainPage, int width, int height) {
        super(0, 0, width, height);
        this.mainPage = mainPage;
    }
}
