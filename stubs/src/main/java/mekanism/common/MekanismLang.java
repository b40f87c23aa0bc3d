// Stand-in for Mekanism's MekanismLang: translation keys with their arguments.
package mekanism.common;

import mekanism.api.text.EnumColor;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public enum MekanismLang {
    BUCKET_MODE("tooltip", "bucket_mode");

    private final String key;

    MekanismLang(String type, String path) {
        this.key = type + ".mekanism." + path;
    }

    public MutableComponent translate(Object... args) {
        return Component.m_237110_(key, args);
    }

    public MutableComponent translateColored(EnumColor color, Object... args) {
        return translate(args).m_130940_(color.textFormatting);
    }
}
