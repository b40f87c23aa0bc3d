/*
 * Replaces the default click dispatch of GUI containers. Children are offered the click in order
 * from a copy taken at the start. Before each step the live list is compared against that copy. If
 * a child added, removed or replaced an entry while handling the click, dispatch stops and the
 * method reports the click as unhandled.
 */
package com.ralrinix.superflatcore.mixin.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * Stops mouse click dispatch as soon as the children list changes during iteration.
 */
@Mixin(ContainerEventHandler.class)
public interface ContainerEventHandlerMouseClickedMixin {

    /**
     * @reason iterate over a snapshot of the children and stop when the list changes
     */
    @Overwrite
    default boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        var children = ((ContainerEventHandler) this).m_6702_();
        // The copy fixes which listeners and which order are offered the click, independent of
        // later changes to the live list.
        List<? extends GuiEventListener> copy = new ArrayList<>(children);
        Iterator<? extends GuiEventListener> it = new Iterator<GuiEventListener>() {
            private int i = 0;
            @Override
            public boolean hasNext() {
                // Any size change ends iteration at once, before the entries are compared.
                if (children.size() != copy.size()) return false;
                // Entries are compared by identity, so even a swap for an equal object counts as a
                // change. This full scan runs on every step, so dispatching over n children costs
                // about n squared comparisons.
                for (int j = 0; j < copy.size(); j++) if (children.get(j) != copy.get(j)) return false;
                return i < copy.size();
            }
            @Override
            public GuiEventListener next() {
                // next calls hasNext again, so asking for an element after the list changed throws
                // instead of returning a stale one.
                if (!this.hasNext()) throw new NoSuchElementException();
                return copy.get(i++);
            }
        };

        while (it.hasNext()) {
            GuiEventListener guieventlistener = it.next();
            // The first child that handles the click becomes the focused child, and only a
            // left-button press (button 0) also starts dragging. Later children are not asked.
            if (guieventlistener.m_6375_(pMouseX, pMouseY, pButton)) {
                ((ContainerEventHandler) this).m_7522_(guieventlistener);
                if (pButton == 0) {
                    ((ContainerEventHandler) this).m_7897_(true);
                }
                return true;
            }
        }
        // False is also returned when dispatch stopped early because the children list changed.
        return false;
    }
}
