// Stand-in for GTCEu's EditableMachineUI: a machine UI template by name.
package com.gregtechceu.gtceu.api.gui.editor;

import net.minecraft.resources.ResourceLocation;

public class EditableMachineUI {
    public final String groupName;
    public final ResourceLocation uiPath;

    public EditableMachineUI(String groupName, ResourceLocation uiPath) {
        this.groupName = groupName;
        this.uiPath = uiPath;
    }
}
