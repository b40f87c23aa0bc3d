// Stand-in for Minecraft's TooltipFlag: whether advanced tooltips are shown (nothing reads it here).
package net.minecraft.world.item;

public interface TooltipFlag {
}
