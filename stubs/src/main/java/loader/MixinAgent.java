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
        // the stand-in mods' own mixin configs, named in this jar's manifest as a mod jar names them (MixinConfigs)
        try (java.util.jar.JarFile jar = new java.util.jar.JarFile(new java.io.File(
                MixinAgent.class.getProtectionDomain().getCodeSource().getLocation().toURI()))) {
            String standIns = jar.getManifest().getMainAttributes().getValue("MixinConfigs");
            if (standIns != null) {
                for (String config : standIns.split(",")) Mixins.addConfiguration(config.trim());
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = StandInMixinService.factory.createTransformer();
        Extensions extensions = (Extensions) transformer.getExtensions();
        extensions.add(new AppliedMixins());
        extensions.select(MixinEnvironment.getCurrentEnvironment());
        // ModLauncher's class loader defines the classes Mixin generates (a mixin's anonymous inner classes); here
        // they are defined in the target's loader as soon as the transformed target refers to them
        instrumentation.redefineModule(Object.class.getModule(), Set.of(), Map.of(),
                Map.of("java.lang", Set.of(MixinAgent.class.getModule())), Set.of(), Map.of());
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                                    byte[] bytes) {
                if (loader == null || name == null || redefined != null || isLibrary(name)) return null;
                LOADED.add(name);
                try {
                    String dotted = name.replace('/', '.');
                    byte[] result = transformer.transformClassBytes(dotted, dotted, bytes);
                    if (result != bytes) defineSyntheticClasses(loader, result);
                    return result == bytes ? null : result;
                } catch (Throwable t) {
                    ERRORS.add(t);
                    System.err.println("[mixin] " + name + ": " + t);
                    return null;
                }
            }
        });
    }

    /** Records, after Mixin applied them, which mixins went into each target. */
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
                }
            } catch (ReflectiveOperationException e) {
                ERRORS.add(e);
            }
        }
    }

    /** Defines, in the loader, each class Mixin generated that the transformed class refers to. */
    private static void defineSyntheticClasses(ClassLoader loader, byte[] transformed) throws ReflectiveOperationException {
        org.objectweb.asm.ClassReader reader = new org.objectweb.asm.ClassReader(transformed);
        char[] buffer = new char[reader.getMaxStringLength()];
        for (int item = 1; item < reader.getItemCount(); item++) {
            int offset = reader.getItem(item);
            if (offset == 0 || reader.readByte(offset - 1) != 7) continue;
            String name = reader.readUTF8(offset, buffer);
            if (transformer.getExtensions().getSyntheticClassRegistry().findSyntheticClass(name) == null
                    || !LOADED.add(name)) continue;
            byte[] generated = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name.replace('/', '.'));
            Method define = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class);
            define.setAccessible(true);
            define.invoke(loader, name.replace('/', '.'), generated, 0, generated.length);
        }
    }

    private static boolean isLibrary(String name) {
        for (String prefix : LIBRARIES) {
            if (name.startsWith(prefix)) return true;
        }
        return false;
    }
}
