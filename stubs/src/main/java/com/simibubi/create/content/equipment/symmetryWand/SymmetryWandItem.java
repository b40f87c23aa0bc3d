// Stand-in for Create's SymmetryWandItem: a wand that mirrors placements while enabled in the hotbar.
package com.simibubi.create.content.equipment.symmetryWand;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SymmetryWandItem extends Item {
    public SymmetryWandItem(Properties properties) {
        super(properties);
    }

    /** An enabled wand in the player's hotbar. */
    public static boolean presentInHotbar(Player player) {
        for (int slot = 0; slot < 9; slot++) {
            ItemStack stack = player.m_150109_().f_35974_.get(slot);
            if (stack.m_41720_() instanceof SymmetryWandItem && stack.m_41782_() && stack.m_41783_().m_128471_("enable")) return true;
        }
        return false;
    }
}
