// Loader stand-in: FML's part in starting a mod. Constructs each @Mod class of every mods.toml, registers its
// @Mod.EventBusSubscriber classes, then fires the lifecycle events in Forge's order. Single player: the client
// side runs in the same JVM, so client subscribers and client setup are included.
package loader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class ForgeLoader {
    /** The constructed mod objects, by mod id. */
    public static final Map<String, Object> MODS = new java.util.LinkedHashMap<>();
    private static final List<IEventBus> MOD_BUSES = new ArrayList<>();
    private static boolean started;

    private ForgeLoader() {
    }

    /** Loads every mod once per JVM; later calls return at once. */
    public static synchronized void start() {
        start(null);
    }

    /**
     * Transitional, until the whole mod compiles: where a mod's @Mod class is not built, {@code partialConstructor}
     * stands in for its constructor on the mod bus; its subscribers are registered all the same.
     */
    public static synchronized void start(Consumer<IEventBus> partialConstructor) {
        if (started) return;
        started = true;
        for (ModFiles.ModFile file : ModFiles.all()) {
            List<ModFiles.Annotated> modClasses = ModFiles.scan(file, "Lnet/minecraftforge/fml/common/Mod;");
            List<ModFiles.Annotated> subscribers = ModFiles.scan(file, "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;");
            for (Map<String, String> mod : file.mods()) {
                String modId = mod.get("modId");
                String className = modClasses.stream().filter(modClass -> modId.equals(modClass.values().get("value")))
                        .map(ModFiles.Annotated::className).findFirst().orElse(null);
                if (className != null || partialConstructor != null) construct(modId, className, subscribers, partialConstructor);
            }
        }
        fireLifecycle();
    }

    private static void construct(String modId, String className, List<ModFiles.Annotated> subscribers,
                                  Consumer<IEventBus> partialConstructor) {
        IEventBus modBus = new StandInEventBus();
        MOD_BUSES.add(modBus);
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        try {
            if (className != null) {
                MODS.put(modId, Class.forName(className).getConstructor().newInstance());
            } else {
                partialConstructor.accept(modBus);
            }
            for (ModFiles.Annotated subscriber : subscribers) {
                Object owner = subscriber.values().getOrDefault("modid", modId);
                if (!modId.equals(owner)) continue;
                IEventBus bus = "MOD".equals(subscriber.values().get("bus")) ? modBus : MinecraftForge.EVENT_BUS;
                bus.register(Class.forName(subscriber.className()));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct mod " + modId, e.getCause() == null ? e : e.getCause());
        }
    }

    /** Forge's order after construction: registries, common setup, client setup, creative tab contents. */
    private static void fireLifecycle() {
        postToMods(new FMLCommonSetupEvent());
        postToMods(new FMLClientSetupEvent());
    }

    /** Posts an event on every mod bus; queued work of a parallel event runs afterwards, as FML does. */
    public static void postToMods(Event event) {
        for (IEventBus bus : MOD_BUSES) {
            bus.post(event);
        }
        if (event instanceof ParallelDispatchEvent parallel) parallel.runQueuedWork();
    }
}
