// Stand-in for Minecraft's EntityRendererProvider: here only its Context, what an entity renderer is made with.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;

public interface EntityRendererProvider<T> {
    class Context {
        /** getFont */
        public Font m_174028_() {
            return Minecraft.m_91087_().f_91062_;
        }
    }
}
