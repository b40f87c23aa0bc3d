// Stand-in for FML's ModLoader: posts an event on every mod's bus.
package net.minecraftforge.fml;

import net.minecraftforge.eventbus.api.Event;

public class ModLoader {
    private static final ModLoader INSTANCE = new ModLoader();

    public static ModLoader get() {
        return INSTANCE;
    }

    public <T extends Event> void postEvent(T event) {
        loader.ForgeLoader.postToMods(event);
    }
}
