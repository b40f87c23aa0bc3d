package com.ralrinix.superflatcore.mixin.client;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Empty mixin targeting {@link GuiGraphics}; it adds no members.
 */
@Mixin(GuiGraphics.class)
public abstract class RecountItemDecorationsMixin {
}
