/*
 * Client-side helpers for the dominion wand. One checks whether the local player's current target
 * is empty air. The other asks the GUI to show a stack's name. It can only do so when the GUI
 * implements ToolHighlightGuiAccessor.
 */
package com.ralrinix.superflatcore.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;

public final class DominionWandClientIntegration {

    private DominionWandClientIntegration() {
    }

    public static boolean isLookingAtAir(Player player) {
        var hitResult = Minecraft.m_91087_().f_91077_;
        // When the client holds no current hit result, fall back to a fresh pick from the player
        // with a reach of 5.0 and no fluids.
        if (hitResult == null) {
            hitResult = player.m_19907_(5.0D, 0.0F, false);
        }

        return hitResult.m_6662_() == HitResult.Type.MISS;
    }

    public static void showSelectedItemName(ItemStack stack) {
        Gui gui = Minecraft.m_91087_().f_91065_;
        // A GUI without the accessor is skipped, so nothing is shown.
        if (gui instanceof ToolHighlightGuiAccessor accessor) {
            accessor.superflatcore$showSelectedItemName(stack);
        }
    }
}
