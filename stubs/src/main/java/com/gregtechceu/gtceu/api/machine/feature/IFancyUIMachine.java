// Stand-in for GTCEu's IFancyUIMachine: a machine opening GTCEu's fancy UI.
package com.gregtechceu.gtceu.api.machine.feature;

import com.gregtechceu.gtceu.api.gui.fancy.FancyMachineUIWidget;
import com.gregtechceu.gtceu.api.gui.fancy.IFancyUIProvider;
import com.lowdragmc.lowdraglib.gui.modular.ModularUI;
import com.lowdragmc.lowdraglib.gui.widget.Widget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;

import net.minecraft.world.entity.player.Player;

public interface IFancyUIMachine extends IFancyUIProvider {
    @Override
    default Widget createUIWidget() {
        return new WidgetGroup();
    }

    default ModularUI createUI(Player player) {
        return new ModularUI(176, 166, this, player).widget(new FancyMachineUIWidget(this, 176, 166));
    }
}
