/*
 * Implements the accessor on the game's Gui by writing two shadowed Gui fields, so other client
 * code can make the selected-item name overlay appear for a given stack.
 */
package com.ralrinix.superflatcore.mixin.client;

import com.ralrinix.superflatcore.client.ToolHighlightGuiAccessor;

import net.minecraft.client.gui.Gui;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Lets callers trigger the selected-item name overlay.
 */
@Mixin(Gui.class)
public abstract class GuiMixin implements ToolHighlightGuiAccessor {
    @Shadow
    protected int f_92993_;
    @Shadow
    protected ItemStack f_92994_;

    @Override
    public void superflatcore$showSelectedItemName(ItemStack stack) {
        // Stores the result of m_41777_ on the stack, not the caller's reference itself.
        this.f_92994_ = stack.m_41777_();
        this.f_92993_ = 40;
    }
}
