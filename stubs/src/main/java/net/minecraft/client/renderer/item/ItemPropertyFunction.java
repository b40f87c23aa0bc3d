// Stand-in for Minecraft's ItemPropertyFunction: an item model property (item models are not rendered here).
package net.minecraft.client.renderer.item;

public interface ItemPropertyFunction {
}
