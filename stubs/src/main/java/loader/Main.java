// Loader stand-in: the start. Loads the mod as Forge does, then reports what it registered and which mixins
// were applied.
package loader;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) {
        ForgeLoader.start();
        System.out.println("Mods constructed: " + ForgeLoader.MODS.keySet());
        for (String modId : ForgeLoader.MODS.keySet()) {
            System.out.println("Registered by " + modId + ", per registry:");
            ForgeLoader.registered(modId).forEach((registry, ids) ->
                    System.out.println("  " + registry + " (" + ids.size() + "): " + ids));
        }
        MixinTargets.loadAll().forEach(missing -> System.out.println("Mixin target not loaded: " + missing));
        Map<String, Set<String>> applied = new TreeMap<>(MixinAgent.APPLIED);
        System.out.println("Mixins applied (" + applied.values().stream().mapToInt(Set::size).sum() + "):");
        applied.forEach((target, mixins) -> System.out.println("  " + target + " <- " + new java.util.TreeSet<>(mixins)));
        System.out.println("Mixin errors: " + MixinAgent.ERRORS.size());
        if (!MixinAgent.ERRORS.isEmpty()) System.exit(1);
    }
}
