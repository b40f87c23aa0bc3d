// Stand-in for GTCEu's GuiTextures: the GUI textures GTCEu ships.
package com.gregtechceu.gtceu.api.gui;

import com.lowdragmc.lowdraglib.gui.texture.ResourceTexture;

public final class GuiTextures {
    public static final ResourceTexture SLOT = gui("base/slot");
    public static final ResourceTexture BACKGROUND = gui("base/background");
    public static final ResourceTexture BACKGROUND_INVERSE = gui("base/background_inverse");
    public static final ResourceTexture DISPLAY = gui("base/display");
    public static final ResourceTexture BUTTON = gui("widget/button");
    public static final ResourceTexture CENTRIFUGE_OVERLAY = gui("overlay/centrifuge_overlay");
    public static final ResourceTexture DUST_OVERLAY = gui("overlay/dust_overlay");
    public static final ResourceTexture IMPLOSION_OVERLAY_1 = gui("overlay/implosion_overlay_1");
    public static final ResourceTexture IMPLOSION_OVERLAY_2 = gui("overlay/implosion_overlay_2");
    public static final ResourceTexture TOOL_SLOT_OVERLAY = gui("overlay/tool_overlay");
    public static final ResourceTexture PROGRESS_BAR_ARROW = gui("progress_bar/progress_bar_arrow");
    public static final ResourceTexture PROGRESS_BAR_ASSEMBLER = gui("progress_bar/progress_bar_assembler");
    public static final ResourceTexture PROGRESS_BAR_GAS_COLLECTOR = gui("progress_bar/progress_bar_gas_collector");
    public static final ResourceTexture PROGRESS_BAR_MIXER = gui("progress_bar/progress_bar_mixer");

    private GuiTextures() {
    }

    private static ResourceTexture gui(String path) {
        return new ResourceTexture("gtceu:textures/gui/" + path + ".png");
    }
}
