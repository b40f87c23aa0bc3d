/*
 * Draws Forge's item decorators for a non-empty stack at the given position through
 * ItemDecoratorHandler. It also logs one info line, naming the item's registry key, the first time
 * it draws. The logged flag is static, shared by all calls and never reset, so the message appears
 * once per run.
 */
package com.ralrinix.superflatcore.client;

import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ItemDecoratorHandler;
import net.minecraftforge.registries.ForgeRegistries;

public final class ForgeItemDecorationBridge {
    private static boolean logged;

    private ForgeItemDecorationBridge() {
    }

    public static void render(GuiGraphics graphics, Font font, ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        ItemDecoratorHandler.of(stack).render(graphics, font, stack, x, y);
        if (!logged) {
            logged = true;
            LogUtils.getLogger().info(
                    "Restored Forge item decorator callback after Recount; first item: {}",
                    ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        }
    }
}
