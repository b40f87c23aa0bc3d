// Loader stand-in: FML's part in starting a mod. Constructs each @Mod class of every mods.toml, registers its
// @Mod.EventBusSubscriber classes, then fires the lifecycle events in Forge's order. Single player: the client
// side runs in the same JVM, so client subscribers and client setup are included.
package loader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.cover.CoverDefinition;
import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.registry.GTRegistries;
import com.gregtechceu.gtceu.common.data.GTCreativeModeTabs;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.RegisterEvent;

public final class ForgeLoader {
    /** The constructed mod objects, by mod id. */
    public static final Map<String, Object> MODS = new LinkedHashMap<>();
    /** What was added to the registries while each mod's code ran (see {@link #registered}): mod id, registry. */
    private static final Map<String, Map<String, Set<ResourceLocation>>> ADDED = new LinkedHashMap<>();
    private static final List<IEventBus> MOD_BUSES = new ArrayList<>();
    private static final Map<IEventBus, String> MOD_IDS = new HashMap<>();
    private static boolean started;
    private static boolean loading;

    private ForgeLoader() {
    }

    /** Loads every mod once per JVM; later calls return at once. */
    public static synchronized void start() {
        if (started) return;
        started = true;
        loading = true;
        IEventBus otherMods = new StandInEventBus();
        MOD_BUSES.add(otherMods);
        constructOtherMods(otherMods);
        for (ModFiles.ModFile file : ModFiles.all()) {
            List<ModFiles.Annotated> modClasses = ModFiles.scan(file, "Lnet/minecraftforge/fml/common/Mod;");
            List<ModFiles.Annotated> subscribers = ModFiles.scan(file, "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;");
            for (Map<String, String> mod : file.mods()) {
                String modId = mod.get("modId");
                for (ModFiles.Annotated modClass : modClasses) {
                    if (modId.equals(modClass.values().get("value"))) {
                        recording(modId, () -> construct(modId, modClass.className(), subscribers));
                    }
                }
            }
        }
        // FML loads the client and common configs once every mod is constructed, before the registry events
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, FMLPaths.CONFIGDIR.get());
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, FMLPaths.CONFIGDIR.get());
        fireLifecycle();
        loading = false;
    }

    private static void construct(String modId, String className, List<ModFiles.Annotated> subscribers) {
        IEventBus modBus = new StandInEventBus();
        MOD_BUSES.add(modBus);
        MOD_IDS.put(modBus, modId);
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        ModLoadingContext.get().setActiveContainer(modId);
        try {
            MODS.put(modId, Class.forName(className).getConstructor().newInstance());
            for (ModFiles.Annotated subscriber : subscribers) {
                Object owner = subscriber.values().getOrDefault("modid", modId);
                if (!modId.equals(owner)) continue;
                IEventBus bus = "MOD".equals(subscriber.values().get("bus")) ? modBus : MinecraftForge.EVENT_BUS;
                bus.register(Class.forName(subscriber.className()));
            }
            modBus.post(new net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct mod " + modId, e.getCause() == null ? e : e.getCause());
        }
    }

    /**
     * The other mods' own part of loading (their stand-ins), on a bus that gets every event before the mods' buses:
     * GTCEu's creative tabs; the pack's startup scripts (KubeJS content the mod requires) belong here too.
     */
    private static void constructOtherMods(IEventBus bus) {
        GTCreativeModeTabs.init(bus);
        com.haoict.tiab.TimeInABottle.init(bus);
        rainrot.RainrotItems.init(bus);
        com.rekindled.embers.RegistryManager.init();
        mekanism.common.registries.MekanismBlocks.init();
        mekanism.common.registries.MekanismItems.init();
        appeng.core.definitions.AEBlocks.init();
        net.dragonegg.moreburners.registry.BlockRegistry.init();
        com.simibubi.create.AllBlockEntityTypes.init();
        vazkii.botania.common.block.BotaniaBlocks.init();
        vazkii.botania.common.item.BotaniaItems.init();
        com.hollingsworth.arsnouveau.setup.registry.ItemsRegistry.init(bus);
        slimeknights.tconstruct.shared.TinkerMaterials.init();
        snownee.jade.util.CommonProxy.init(bus);
    }

    /**
     * Forge's order after construction: GTCEu's registry events (its machines queue their blocks and items with
     * Registrate), one RegisterEvent per registry in BuiltInRegistries' order, common setup, client setup, IMC, load
     * complete, then the contents of every creative tab.
     */
    private static void fireLifecycle() {
        postGTCEuRegistryEvents();
        for (Registry<?> registry : BuiltInRegistries.f_257047_) {
            postToMods(new RegisterEvent(registry.m_123023_()));
        }
        postToMods(new FMLCommonSetupEvent());
        postToMods(new FMLClientSetupEvent());
        postToMods(new net.minecraftforge.fml.event.lifecycle.InterModProcessEvent());
        postToMods(new net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent());
        // the client's first resource reload: renderers, extra models and core shaders registered by the mods
        net.minecraft.client.Minecraft.m_91087_().m_91391_();
        buildCreativeModeTabContents();
    }

    /** GTCEu's registry events, in its order: materials, recipe types, machines, covers. */
    private static void postGTCEuRegistryEvents() {
        // GTCEu's content, queued on FMLConstructModEvent: materials, tag prefixes, material items, recipe types
        com.gregtechceu.gtceu.common.CommonProxy.init();
        // machines: the mods register theirs with their GTRegistrate (blocks, items and block entities at once)
        postToMods(new GTCEuAPI.RegisterEvent<ResourceLocation, com.gregtechceu.gtceu.api.machine.MachineDefinition>(
                com.gregtechceu.gtceu.api.machine.MachineDefinition.class, GTRegistries.MACHINES::register));
        postToMods(new GTCEuAPI.RegisterEvent<ResourceLocation, CoverDefinition>(CoverDefinition.class,
                GTRegistries.COVERS::register));
    }

    /** Each tab's own items, then what the listeners of BuildCreativeModeTabContentsEvent add. */
    private static void buildCreativeModeTabContents() {
        Registry<CreativeModeTab> tabs = BuiltInRegistries.registry(Registries.f_279569_);
        for (CreativeModeTab tab : tabs) {
            List<ItemStack> entries = tab.getDisplayItems();
            entries.clear();
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(
                    ResourceKey.m_135785_(Registries.f_279569_, tabs.m_7981_(tab)), entries);
            tab.generateDisplayItems(event);
            postToMods(event);
        }
    }

    /** Posts an event on every mod bus; queued work of a parallel event runs afterwards, as FML does. */
    public static void postToMods(Event event) {
        for (IEventBus bus : MOD_BUSES) {
            String modId = MOD_IDS.get(bus);
            if (loading && modId != null) recording(modId, () -> bus.post(event));
            else bus.post(event);
        }
        if (event instanceof ParallelDispatchEvent parallel) parallel.runQueuedWork();
    }

    /**
     * What a mod registered while the mods loaded, by registry, in order: what its constructor and its buses'
     * listeners added, under its mod id or a namespace nothing else uses (the game's and the other mods' stand-ins
     * register their own content when their classes are first used, which may be in the mod's code). GTCEu
     * materials count by when they were added alone: the addons add theirs under gtceu: too.
     */
    public static Map<String, Set<ResourceLocation>> registered(String modId) {
        Map<String, Set<ResourceLocation>> added = ADDED.getOrDefault(modId, Map.of());
        Set<String> otherNamespaces = new HashSet<>();
        registryContents().forEach((registry, ids) -> ids.forEach(id -> {
            if (!added.getOrDefault(registry, Set.of()).contains(id)) otherNamespaces.add(id.m_135827_());
        }));
        Map<String, Set<ResourceLocation>> registered = new LinkedHashMap<>();
        added.forEach((registry, ids) -> {
            Set<ResourceLocation> own = new LinkedHashSet<>();
            for (ResourceLocation id : ids) {
                if (registry.equals("gtceu:material") || id.m_135827_().equals(modId)
                        || !otherNamespaces.contains(id.m_135827_())) own.add(id);
            }
            if (!own.isEmpty()) registered.put(registry, own);
        });
        return registered;
    }

    /** Runs {@code work} and keeps in {@link #ADDED} what it added to the registries, for the mod. */
    private static void recording(String modId, Runnable work) {
        Map<String, Set<ResourceLocation>> before = registryContents();
        work.run();
        registryContents().forEach((registry, ids) -> {
            ids.removeAll(before.getOrDefault(registry, Set.of()));
            if (!ids.isEmpty()) {
                ADDED.computeIfAbsent(modId, id -> new LinkedHashMap<>())
                        .computeIfAbsent(registry, name -> new LinkedHashSet<>()).addAll(ids);
            }
        });
    }

    /** The ids of every registry: the game's, then GTCEu's materials, recipe types, machines and covers. */
    private static Map<String, Set<ResourceLocation>> registryContents() {
        Map<String, Set<ResourceLocation>> contents = new LinkedHashMap<>();
        for (Registry<?> registry : BuiltInRegistries.f_257047_) {
            contents.put(registry.m_123023_().m_135782_().toString(), ids(registry));
        }
        Set<ResourceLocation> materials = new LinkedHashSet<>();
        for (Material material : GTCEuAPI.materialManager.getRegisteredMaterials()) materials.add(material.getResourceLocation());
        contents.put("gtceu:material", materials);
        contents.put("gtceu:recipe_type", new LinkedHashSet<>(GTRegistries.RECIPE_TYPES.keys()));
        contents.put("gtceu:machine", new LinkedHashSet<>(GTRegistries.MACHINES.keys()));
        contents.put("gtceu:cover", new LinkedHashSet<>(GTRegistries.COVERS.keys()));
        return contents;
    }

    private static <T> Set<ResourceLocation> ids(Registry<T> registry) {
        Set<ResourceLocation> ids = new LinkedHashSet<>();
        for (T value : registry) ids.add(registry.m_7981_(value));
        return ids;
    }
}
