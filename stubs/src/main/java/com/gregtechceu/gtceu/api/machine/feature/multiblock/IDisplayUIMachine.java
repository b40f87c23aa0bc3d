// Stand-in for GTCEu's IDisplayUIMachine: a multiblock's status display.
package com.gregtechceu.gtceu.api.machine.feature.multiblock;

import com.gregtechceu.gtceu.api.gui.GuiTextures;
import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;
import com.lowdragmc.lowdraglib.gui.util.ClickData;

import java.util.List;

import net.minecraft.network.chat.Component;

public interface IDisplayUIMachine {
    default void addDisplayText(List<Component> textList) {
    }

    default IGuiTexture getScreenTexture() {
        return GuiTextures.DISPLAY;
    }

    default void handleDisplayClick(String componentData, ClickData clickData) {
    }
}
