// Stand-in for Minecraft's ContainerEventHandler: a GUI element with children; a click goes to the first child
// that takes it, which gets focus.
package net.minecraft.client.gui.components.events;

import java.util.List;

public interface ContainerEventHandler extends GuiEventListener {
    /** children */
    List<? extends GuiEventListener> m_6702_();

    /** setFocused */
    void m_7522_(GuiEventListener focused);

    /** setDragging */
    void m_7897_(boolean dragging);

    @Override
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener listener : m_6702_()) {
            if (listener.m_6375_(mouseX, mouseY, button)) {
                m_7522_(listener);
                if (button == 0) m_7897_(true);
                return true;
            }
        }
        return false;
    }
}
