// Stand-in for GTCEu's ConfiguratorPanel: holds the configuration tabs of the fancy UI.
package com.gregtechceu.gtceu.api.gui.fancy;

import java.util.ArrayList;
import java.util.List;

public class ConfiguratorPanel {
    public final List<IFancyConfigurator> configurators = new ArrayList<>();

    public void attachConfigurators(IFancyConfigurator... configurators) {
        this.configurators.addAll(List.of(configurators));
    }
}
