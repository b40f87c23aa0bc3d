// Stand-in for Minecraft's GuiGraphics: GUI drawing; an item's decorations are its count, then Forge's decorators.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ItemDecoratorHandler;
import org.joml.Matrix4f;

public class GuiGraphics {
    private final Minecraft minecraft;

    public GuiGraphics(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** drawString */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        return font.m_272077_(text, x, y, color, dropShadow, new Matrix4f(), null, Font.DisplayMode.NORMAL, 0, 15728880);
    }

    /** renderItemDecorations */
    public void m_280302_(Font font, ItemStack stack, int x, int y, String text) {
        if (stack.m_41619_()) return;
        // Unlike Minecraft, no durability bar or cooldown overlay is drawn; only the count text
        // and Forge's decorators.
        if (stack.m_41613_() != 1 || text != null) {
            m_280056_(font, text == null ? String.valueOf(stack.m_41613_()) : text, x + 19 - 2 - font.m_92895_(String.valueOf(stack.m_41613_())), y + 9, 0xFFFFFF, true);
        }
        ItemDecoratorHandler.of(stack).render(this, font, stack, x, y);
    }
}
