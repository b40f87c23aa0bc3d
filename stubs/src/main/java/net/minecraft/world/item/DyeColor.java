// Stand-in for Minecraft's DyeColor: the sixteen dye colours by id and name.
package net.minecraft.world.item;

import java.util.Locale;

public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED,
    BLACK;

    /** getId */
    public int m_41060_() {
        return ordinal();
    }

    /** byId: white when out of range */
    public static DyeColor m_41053_(int id) {
        return id >= 0 && id < values().length ? values()[id] : WHITE;
    }

    /** getName */
    public String m_41065_() {
        return name().toLowerCase(Locale.ROOT);
    }
}
