// Stand-in for Jade's CommonProxy: when loading completes (FMLLoadCompleteEvent), Jade creates every @WailaPlugin class of the loaded mods
// and lets it register its common and client parts.
package snownee.jade.util;

import loader.ModFiles;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.impl.WailaClientRegistration;
import snownee.jade.impl.WailaCommonRegistration;

public final class CommonProxy {
    private static boolean loaded;

    private CommonProxy() {
    }

    /** Jade's mod bus listener: the plugins load once loading completes. */
    public static void init(net.minecraftforge.eventbus.api.IEventBus modBus) {
        modBus.addListener((net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent event) -> loadComplete());
    }

    public static synchronized void loadComplete() {
        if (loaded) return;
        loaded = true;
        for (ModFiles.ModFile file : ModFiles.all()) {
            for (ModFiles.Annotated annotated : ModFiles.scan(file, "Lsnownee/jade/api/WailaPlugin;")) {
                try {
                    IWailaPlugin plugin = (IWailaPlugin) Class.forName(annotated.className()).getDeclaredConstructor().newInstance();
                    plugin.register(WailaCommonRegistration.INSTANCE);
                    plugin.registerClient(WailaClientRegistration.INSTANCE);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot load Jade plugin " + annotated.className(), e);
                }
            }
        }
    }
}
