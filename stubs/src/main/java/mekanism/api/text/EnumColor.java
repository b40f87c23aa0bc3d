// Stand-in for Mekanism's EnumColor: a text colour.
package mekanism.api.text;

import net.minecraft.ChatFormatting;

public enum EnumColor {
    GRAY(ChatFormatting.GRAY);

    public final ChatFormatting textFormatting;

    EnumColor(ChatFormatting textFormatting) {
        this.textFormatting = textFormatting;
    }
}
