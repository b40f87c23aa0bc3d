// Loader stand-in: the java agent that does Forge's part for Mixin. It starts the real Mixin library with the
// stand-in service, adds every mixin config named in a META-INF/mods.toml and hands each loaded class to Mixin.
package loader;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.mixin.transformer.ext.Extensions;
import org.spongepowered.asm.mixin.transformer.ext.IExtension;
import org.spongepowered.asm.mixin.transformer.ext.ITargetClassContext;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    /** Everything Mixin threw while transforming: the JVM swallows it, so tests read it here. */
    public static final List<Throwable> ERRORS = new CopyOnWriteArrayList<>();
    /** Target class name to the mixins applied to it. */
    public static final Map<String, Set<String>> APPLIED = new ConcurrentHashMap<>();
    /** The mixin configs that applied something, by name. */
    public static final Map<String, IMixinConfig> CONFIGS = new ConcurrentHashMap<>();
    /** Classes that passed the transformer, in internal form. */
    static final Set<String> LOADED = ConcurrentHashMap.newKeySet();
    private static final String[] LIBRARIES = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/", "com/google/", "org/apache/", "org/junit/", "org/opentest4j/", "org/apiguardian/",
            "kotlin/", "it/unimi/", "org/joml/", "org/lwjgl/", "net/jodah/", "org/jetbrains/", "org/intellij/",
            "loader/", "org/codehaus/", "org/slf4j/"};
    static IMixinTransformer transformer;

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        System.setProperty("mixin.service", StandInMixinService.class.getName());
        System.setProperty("mixin.bootstrapService", StandInMixinService.Bootstrap.class.getName());
        MixinBootstrap.init();
        for (String config : ModFiles.mixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = StandInMixinService.factory.createTransformer();
        Extensions extensions = (Extensions) transformer.getExtensions();
        extensions.add(new AppliedMixins());
        extensions.select(MixinEnvironment.getCurrentEnvironment());
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                                    byte[] bytes) {
                if (loader == null || name == null || redefined != null || isLibrary(name)) return null;
                LOADED.add(name);
                try {
                    String dotted = name.replace('/', '.');
                    byte[] result = transformer.transformClassBytes(dotted, dotted, bytes);
                    return result == bytes ? null : result;
                } catch (Throwable t) {
                    ERRORS.add(t);
                    System.err.println("[mixin] " + name + ": " + t);
                    return null;
                }
            }
        });
    }

    /** Records, after Mixin applied them, which mixins went into each target and their configs. */
    private static final class AppliedMixins implements IExtension {
        @Override public boolean checkActive(MixinEnvironment environment) { return true; }
        @Override public void preApply(ITargetClassContext context) { }
        @Override public void export(MixinEnvironment environment, String name, boolean force, ClassNode node) { }

        @Override
        public void postApply(ITargetClassContext context) {
            try {
                Field field = context.getClass().getDeclaredField("mixins");
                field.setAccessible(true);
                String target = context.getClassInfo().getClassName();
                for (Object mixin : (Iterable<?>) field.get(context)) {
                    IMixinInfo info = (IMixinInfo) mixin;
                    APPLIED.computeIfAbsent(target, key -> ConcurrentHashMap.newKeySet()).add(info.getClassName());
                    CONFIGS.put(info.getConfig().getName(), info.getConfig());
                }
            } catch (ReflectiveOperationException e) {
                ERRORS.add(e);
            }
        }
    }

    private static boolean isLibrary(String name) {
        for (String prefix : LIBRARIES) {
            if (name.startsWith(prefix)) return true;
        }
        return false;
    }
}
