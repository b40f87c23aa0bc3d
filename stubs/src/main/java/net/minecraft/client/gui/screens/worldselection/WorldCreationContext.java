// Stand-in for Minecraft's WorldCreationContext: the registries a new world is made from.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.core.RegistryAccess;

public class WorldCreationContext {
    private final RegistryAccess registries;

    public WorldCreationContext(RegistryAccess registries) {
        this.registries = registries;
    }

    /** worldgenLoadContext */
    public RegistryAccess m_246480_() {
        return registries;
    }
}
