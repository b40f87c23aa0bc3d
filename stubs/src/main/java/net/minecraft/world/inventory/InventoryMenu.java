// Stand-in for Minecraft's InventoryMenu: the player's own inventory screen.
package net.minecraft.world.inventory;

public class InventoryMenu extends AbstractContainerMenu {
    /** BLOCK_ATLAS */
    public static final net.minecraft.resources.ResourceLocation f_39692_ =
            new net.minecraft.resources.ResourceLocation("textures/atlas/blocks.png");
}
