// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    /** broadcastChanges: sends changed slots to the client; the client's copy is not stood in for */
    public void m_38946_() {
    }
}
