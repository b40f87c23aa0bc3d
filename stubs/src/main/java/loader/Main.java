// Loader stand-in: the start. Loads the mod as Forge does, then reports what it registered and which mixins
// were applied.
package loader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import com.gregtechceu.gtceu.api.registry.GTRegistries;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Main {
    private Main() {
    }

    private static <T> void report(Registry<T> registry) {
        List<String> ids = new ArrayList<>();
        for (T value : registry) {
            ResourceLocation id = registry.m_7981_(value);
            if ("superflatcore".equals(id.m_135827_())) ids.add(id.m_135815_());
        }
        if (!ids.isEmpty()) System.out.println("  " + registry.m_123023_().m_135782_() + " (" + ids.size() + "): " + ids);
    }

    public static void main(String[] args) {
        ForgeLoader.start();
        System.out.println("Mods constructed: " + ForgeLoader.MODS.keySet());
        System.out.println("Registered by superflatcore, per registry:");
        for (Registry<?> registry : BuiltInRegistries.f_257047_) report(registry);
        Map.of("gtceu:cover", GTRegistries.COVERS, "gtceu:machine", GTRegistries.MACHINES,
                "gtceu:recipe_type", GTRegistries.RECIPE_TYPES).forEach((name, registry) -> {
            List<String> ids = registry.keys().stream().filter(id -> "superflatcore".equals(id.m_135827_()))
                    .map(ResourceLocation::m_135815_).toList();
            if (!ids.isEmpty()) System.out.println("  " + name + " (" + ids.size() + "): " + ids);
        });
        MixinTargets.loadAll().forEach(missing -> System.out.println("Mixin target not loaded: " + missing));
        Map<String, Set<String>> applied = new TreeMap<>(MixinAgent.APPLIED);
        System.out.println("Mixins applied (" + applied.values().stream().mapToInt(Set::size).sum() + "):");
        applied.forEach((target, mixins) -> System.out.println("  " + target + " <- " + new java.util.TreeSet<>(mixins)));
        System.out.println("Mixin errors: " + MixinAgent.ERRORS.size());
        if (!MixinAgent.ERRORS.isEmpty()) System.exit(1);
    }
}
