// Stand-in for Minecraft's EntityRendererProvider: creates an entity type's renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;

@FunctionalInterface
public interface EntityRendererProvider<T> {
    /** create */
    Object m_174009_(Context context);

    class Context {
        /** getFont */
        public Font m_174028_() {
            return Minecraft.m_91087_().f_91062_;
        }
    }
}
