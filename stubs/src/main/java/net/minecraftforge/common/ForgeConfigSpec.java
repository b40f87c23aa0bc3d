// Stand-in for Forge's ForgeConfigSpec (NightConfig underneath is not stood in for): values defined in order with
// comments and ranges; load() reads `key = value` lines of a TOML file, puts the default in place of a missing,
// unreadable or out-of-range value, and writes the file back as Forge does (comments, "#Range: a ~ b").
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Reads the file (when it exists), corrects it and writes it. */
    public void load(Path file) {
        Map<String, String> raw = new HashMap<>();
        try {
            if (Files.exists(file)) {
                for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                    int equals = line.indexOf('=');
                    if (line.isBlank() || line.trim().startsWith("#") || equals < 0) continue;
                    // Keys are taken as written, so keys under a [section] header get no section
                    // prefix, unlike NightConfig's TOML reading, which nests them.
                    raw.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
                }
            }
            StringBuilder out = new StringBuilder();
            for (ConfigValue<?> value : values) {
                value.load(raw.get(value.path));
                if (value.comment != null) out.append('#').append(value.comment.replace("\n", "\n#")).append('\n');
                if (value.range != null) out.append("#Range: ").append(value.range).append('\n');
                out.append(value.path).append(" = ").append(value.value).append("\n\n");
            }
            // Rewrites the file on every load, even when no value was corrected, unlike Forge,
            // which saves only after correcting.
            Files.createDirectories(file.toAbsolutePath().getParent());
            Files.writeString(file, out, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not load config " + file, e);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue, comment, min, max));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue, comment));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final String path;
        final T defaultValue;
        final String comment;
        final String range;
        private final Function<String, T> parser;
        private T value;

        ConfigValue(String path, T defaultValue, String comment, String range, Function<String, T> parser) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.range = range;
            this.parser = parser;
        }

        void load(String raw) {
            T parsed = null;
            try {
                parsed = raw == null ? null : parser.apply(raw);
            } catch (RuntimeException unreadable) {
                // the default takes its place
            }
            value = parsed == null ? defaultValue : parsed;
        }

        @Override
        public T get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, String comment, int min, int max) {
            super(path, defaultValue, comment, min + " ~ " + max, raw -> {
                int parsed = Integer.parseInt(raw);
                return parsed < min || parsed > max ? null : parsed;
            });
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment, null,
                    raw -> raw.equals("true") ? Boolean.TRUE : raw.equals("false") ? Boolean.FALSE : null);
        }
    }
}
