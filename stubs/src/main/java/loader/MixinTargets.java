// Loader stand-in: reads each mixin config named in a mods.toml and loads every class its mixins target, so that
// Mixin applies them all (the game loads them as it runs). Used by the start's report.
package loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public final class MixinTargets {
    private MixinTargets() {
    }

    /** Every mixin of every config (both sides), with the classes it targets. */
    public static Map<String, List<String>> all() {
        Map<String, List<String>> targets = new TreeMap<>();
        for (String config : ModFiles.mixinConfigs()) {
            JsonObject json = JsonParser.parseReader(new InputStreamReader(resource(config), StandardCharsets.UTF_8)).getAsJsonObject();
            String pkg = json.get("package").getAsString();
            for (String side : List.of("mixins", "client", "server")) {
                if (!json.has(side)) continue;
                for (JsonElement mixin : json.getAsJsonArray(side)) {
                    String name = pkg + "." + mixin.getAsString();
                    targets.put(name, read(name));
                }
            }
        }
        return targets;
    }

    /** Loads every target class; returns the names that could not be loaded. */
    public static List<String> loadAll() {
        List<String> missing = new ArrayList<>();
        all().values().forEach(classes -> classes.forEach(target -> {
            try {
                Class.forName(target, true, ClassLoader.getSystemClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                missing.add(target + ": " + e);
            }
        }));
        return missing;
    }

    private static List<String> read(String mixin) {
        List<String> targets = new ArrayList<>();
        try (InputStream in = resource(mixin.replace('.', '/') + ".class")) {
            new ClassReader(in.readAllBytes()).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                    if (!desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) return null;
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitArray(String key) {
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visit(String name, Object value) {
                                    targets.add(value instanceof Type type ? type.getClassName() : ((String) value).replace('/', '.'));
                                }
                            };
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        } catch (IOException e) {
            throw new IllegalStateException("Could not read mixin " + mixin, e);
        }
        return targets;
    }

    private static InputStream resource(String name) {
        InputStream in = ClassLoader.getSystemClassLoader().getResourceAsStream(name);
        if (in == null) throw new IllegalStateException("Missing " + name);
        return in;
    }
}
