// Stand-in for Super Factory Manager's SFMComponentUtils: adds a lore line to a stack.
package ca.teamdman.sfm.common.util;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class SFMComponentUtils {
    private SFMComponentUtils() {
    }

    public static void appendLore(ItemStack stack, Component line) {
        var display = stack.m_41698_("display");
        ListTag lore = display.m_128437_("Lore", 8);
        lore.add(StringTag.m_129297_(line.getString()));
        display.m_128365_("Lore", lore);
    }
}
