/*
 * Saves and restores the lowercased search strings that EMI indexes for each stack, so a later
 * launch can fill EMI's search tables from a file instead of recomputing them. saveAsync takes a
 * snapshot of the stack list and a scope string on the calling thread, then writes the file on a
 * background thread. load reads the file back and rejects it unless the header, the scope and
 * every current stack's key match. It then builds fresh suffix arrays and assigns them to EMI's
 * static search fields together at the end. Aliases are never stored and are rebuilt from live
 * data.
 */
package com.ralrinix.superflatcore.integration.emi;

import dev.emi.emi.EmiPort;
import dev.emi.emi.EmiUtil;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.data.EmiData;
import dev.emi.emi.registry.EmiStackList;
import dev.emi.emi.runtime.EmiLog;
import dev.emi.emi.runtime.EmiReloadLog;
import dev.emi.emi.search.EmiSearch;
import dev.emi.emi.search.SearchStack;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.client.searchtree.SuffixArray;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Persists EMI search indexes between client launches. Each stack stores its name, tooltip and
 * mod search strings; the cache is keyed by the loaded mods, language and resource packs. On load,
 * EMI's own search, alias and baked-stack fields are rebuilt from those values.
 */
public final class EmiSearchCache {
    /**
     * Written first and also used as the prefix of the scope string; a file that starts with
     * anything else is rejected.
     */
    private static final String MAGIC = "superflatcore-emi-search-cache";
    private static final int FORMAT = 1;
    private static final Path CACHE_FILE = FMLPaths.CONFIGDIR.get()
            .resolve("superflatcore").resolve("emi-search-cache.bin");
    /**
     * True while a write thread runs, so extra saveAsync calls do nothing instead of racing on the
     * temp file.
     */
    private static final AtomicBoolean WRITING = new AtomicBoolean();

    private EmiSearchCache() {}

    /** Synchronously applies a matching cache. Returns false for a missing, stale or corrupt cache. */
    public static synchronized boolean load() {
        final List<EmiStack> current = List.copyOf(EmiStackList.stacks);
        if (current.isEmpty() || !Files.isRegularFile(CACHE_FILE)) return false;
        try (var input = new DataInputStream(new BufferedInputStream(Files.newInputStream(CACHE_FILE)))) {
            // File layout is magic, format int, scope, entry count, then for each entry a key and
            // three counted string lists. Any header mismatch, such as a changed mod version,
            // language or pack list, means the cache is stale.
            if (!MAGIC.equals(input.readUTF()) || FORMAT != input.readInt()
                    || !cacheScope().equals(input.readUTF())) return false;
            final int count = input.readInt();
            // The cap stops a corrupt count from forcing a huge map. The map is sized to twice the
            // count, with a minimum of 16.
            if (count < 0 || count > 2_000_000) return false;
            final Map<String, Entry> entries = new HashMap<>(Math.max(16, count * 2));
            for (int i = 0; i < count; i++) {
                final var key = input.readUTF();
                // Arguments evaluate left to right, which matches the names, tooltips, mods order
                // that save writes. A repeated key marks the file corrupt.
                if (entries.put(key, new Entry(readStrings(input), readStrings(input), readStrings(input))) != null) {
                    return false;
                }
            }

            final var names = new SuffixArray<SearchStack>();
            final var tooltips = new SuffixArray<SearchStack>();
            final var mods = new SuffixArray<SearchStack>();
            final var baked = Collections.<EmiStack>newSetFromMap(new IdentityHashMap<>());
            for (var stack : current) {
                final var entry = entries.get(stackKey(stack));
                // Every current stack needs an entry, so a single newly added stack makes the
                // whole cache stale and EMI keeps its own state.
                if (entry == null) return false;
                final var searchStack = new SearchStack(stack);
                addAll(names, searchStack, entry.names());
                addAll(tooltips, searchStack, entry.tooltips());
                addAll(mods, searchStack, entry.mods());
                baked.add(stack);
            }
            // Each array is generated before it is published. The fields are assigned only after
            // every stack succeeds, so a failed load leaves them unchanged.
            names.m_119967_();
            tooltips.m_119967_();
            mods.m_119967_();
            EmiSearch.names = names;
            EmiSearch.tooltips = tooltips;
            EmiSearch.mods = mods;
            EmiSearch.aliases = buildAliases();
            EmiSearch.bakedStacks = baked;
            EmiLog.info("Loaded SuperFlatCore EMI search cache for " + current.size() + " stacks");
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /** Writes the cache on a daemon thread; skipped while a previous write is still running. */
    public static void saveAsync() {
        // Only one caller wins the flag. A save requested during a running write is dropped, not
        // queued.
        if (!WRITING.compareAndSet(false, true)) return;
        var snapshot = List.copyOf(EmiStackList.stacks);
        var scope = cacheScope();
        var thread = new Thread(() -> {
            try {
                save(snapshot, scope);
            } finally {
                // Cleared in finally so a failed write does not block later saves.
                WRITING.set(false);
            }
        }, "SuperFlatCore-EMI-search-cache");
        // A daemon thread does not keep the JVM alive at shutdown.
        thread.setDaemon(true);
        thread.start();
    }

    private static void save(List<EmiStack> stacks, String scope) {
        if (stacks.isEmpty()) return;
        // Stacks that share a key collapse into one entry, and the last one wins, so the written
        // count can be smaller than stacks.size().
        final Map<String, Entry> entries = new HashMap<>(stacks.size() * 2);
        // Every Throwable is swallowed. For example, writeUTF rejects a string over 65535 encoded
        // bytes, which ends the save before the move and leaves the previous cache file in place.
        try {
            for (var stack : stacks) entries.put(stackKey(stack), capture(stack));
            Files.createDirectories(CACHE_FILE.getParent());
            // Writing to a temp file first means an error partway through never leaves a
            // half-written file under the real name.
            final var temp = CACHE_FILE.resolveSibling(CACHE_FILE.getFileName() + ".tmp");
            try (var output = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(temp)))) {
                output.writeUTF(MAGIC);
                output.writeInt(FORMAT);
                output.writeUTF(scope);
                output.writeInt(entries.size());
                for (var entry : entries.entrySet()) {
                    output.writeUTF(entry.getKey());
                    writeStrings(output, entry.getValue().names());
                    writeStrings(output, entry.getValue().tooltips());
                    writeStrings(output, entry.getValue().mods());
                }
            }
            try {
                // Uses an atomic move where the file system supports it, and a plain replacing
                // move otherwise.
                Files.move(temp, CACHE_FILE, StandardCopyOption.REPLACE_EXISTING,
                        StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException ignored) {
                Files.move(temp, CACHE_FILE, StandardCopyOption.REPLACE_EXISTING);
            }
            EmiLog.info("Saved SuperFlatCore EMI search cache for " + stacks.size() + " stacks");
        } catch (Throwable ignored) {}
    }

    /**
     * Produces the strings that load later feeds into the suffix arrays: the lowercased name, the
     * tooltip lines after the first, and the mod terms.
     */
    private static Entry capture(EmiStack stack) {
        final List<String> names = new ArrayList<>(1);
        if (stack.getName() != null) names.add(stack.getName().getString().toLowerCase());
        final List<String> tooltips = new ArrayList<>();
        // If the tooltip throws partway through, the lines already gathered are kept.
        try {
            var tooltip = stack.getTooltipText();
            // The first tooltip line is skipped; the name is indexed separately.
            for (int i = 1; i < tooltip.size(); i++) {
                var line = tooltip.get(i);
                if (line != null) tooltips.add(line.getString().toLowerCase());
            }
        } catch (Throwable ignored) {}
        final List<String> mods = new ArrayList<>(3);
        // A stack with no id gets no mod terms. For an id "x:y", the list holds the display name
        // of mod x, then "x", then "y".
        if (stack.getId() != null) {
            final var namespace = stack.getId().m_135827_().toLowerCase();
            mods.add(EmiUtil.getModName(namespace).toLowerCase());
            mods.add(namespace);
            mods.add(stack.getId().m_135815_().toLowerCase());
            // For this one item, each enchantment from a non-minecraft namespace also adds its
            // mod's display name.
            if (stack.getItemStack().m_41720_() == Items.f_42690_) {
                for (var enchantment : EnchantmentHelper.m_44831_(stack.getItemStack()).keySet()) {
                    final var id = EmiPort.getEnchantmentRegistry().m_7981_(enchantment);
                    if (id != null && !"minecraft".equals(id.m_135827_())) {
                        mods.add(EmiUtil.getModName(id.m_135827_()).toLowerCase());
                    }
                }
            }
        }
        return new Entry(List.copyOf(names), List.copyOf(tooltips), List.copyOf(mods));
    }

    private static EmiStack stackCopy(EmiIngredient ingredient) {
        var stacks = ingredient.getEmiStacks();
        return stacks.isEmpty() ? EmiStack.EMPTY : stacks.get(0);
    }

    /**
     * Translates each alias key in the current language and lowercases each registry alias text,
     * then indexes a strictly compared copy of every stack they cover.
     */
    private static SuffixArray<EmiStack> buildAliases() {
        var index = new SuffixArray<EmiStack>();
        for (var provider : EmiData.aliases) {
            var alias = provider.get();
            for (var key : alias.keys()) {
                // An untranslated key is logged but is still indexed under whatever I18n returns
                // for it.
                if (!I18n.m_118936_(key)) EmiReloadLog.warn("Untranslated alias " + key);
                final var translation = I18n.m_118938_(key).toLowerCase();
                for (var ingredient : alias.stacks()) {
                    for (var stack : ingredient.getEmiStacks()) {
                        index.m_119970_(stack.copy().comparison(EmiPort.compareStrict()), translation);
                    }
                }
            }
        }
        for (var alias : EmiStackList.registryAliases) {
            for (var translation : alias.text()) {
                for (var ingredient : alias.stacks()) {
                    for (var stack : ingredient.getEmiStacks()) {
                        index.m_119970_(stack.copy().comparison(EmiPort.compareStrict()), translation.getString().toLowerCase());
                    }
                }
            }
        }
        index.m_119967_();
        return index;
    }

    private static void addAll(SuffixArray<SearchStack> index, SearchStack stack, List<String> values) {
        // Empty strings are never indexed.
        for (var value : values) if (!value.isEmpty()) index.m_119970_(stack, value);
    }

    private static List<String> readStrings(DataInputStream input) throws IOException {
        final int count = input.readInt();
        // An out-of-range count throws, and load turns that into a rejected cache.
        if (count < 0 || count > 100_000) throw new IOException("Invalid EMI cache string count");
        final var values = new ArrayList<String>(count);
        for (int i = 0; i < count; i++) values.add(input.readUTF());
        return values;
    }

    private static void writeStrings(DataOutputStream output, List<String> values) throws IOException {
        output.writeInt(values.size());
        for (var value : values) output.writeUTF(value);
    }

    /**
     * Joins the id and the NBT with "|"; a null part becomes the text "null".
     */
    private static String stackKey(EmiStack stack) {
        return stack.getId() + "|" + stack.getNbt();
    }

    /**
     * Any change in this string makes the cache stale. It holds the sorted modid=version pairs,
     * the language code and the resource pack list's string form; reflection failures leave the
     * pack part empty.
     */
    private static String cacheScope() {
        final List<String> mods = new ArrayList<>();
        try {
            for (var mod : ModList.get().getMods()) mods.add(mod.getModId() + "=" + mod.getVersion());
        } catch (Throwable ignored) {}
        // Sorting keeps mod load order from changing the scope.
        mods.sort(Comparator.naturalOrder());

        String packs = "";
        try {
            var client = Minecraft.m_91087_();
            // The resource packs are read reflectively by field name; if either field is missing,
            // the pack part stays empty.
            var optionsField = findField(client.getClass(), "options");
            if (optionsField != null) {
                optionsField.setAccessible(true);
                var options = optionsField.get(client);
                var packsField = findField(options.getClass(), "resourcePacks");
                if (packsField != null) {
                    packsField.setAccessible(true);
                    packs = String.valueOf(packsField.get(options));
                }
            }
        } catch (Throwable ignored) {}
        return MAGIC + "|" + String.join(",", mods) + "|lang=" + languageCode() + "|packs=" + packs;
    }

    // Reads the client's language option reflectively by field name.
    private static String languageCode() {
        try {
            var client = net.minecraft.client.Minecraft.m_91087_();
            var optionsField = findField(client.getClass(), "options");
            if (optionsField == null) return "unknown";
            optionsField.setAccessible(true);
            var options = optionsField.get(client);
            var languageField = findField(options.getClass(), "languageCode");
            if (languageField == null) return "unknown";
            languageField.setAccessible(true);
            return String.valueOf(languageField.get(options));
        } catch (Throwable ignored) {
            return "unknown";
        }
    }

    /**
     * Walks from the class up through its superclasses and returns the first declared field with
     * this name, so inherited private fields are found too; returns null if none has it.
     */
    private static java.lang.reflect.Field findField(Class<?> type, String name) {
        for (var current = type; current != null; current = current.getSuperclass()) {
            try {
                return current.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {}
        }
        return null;
    }

    /**
     * The three string lists stored for each stack key, in file order.
     */
    private record Entry(List<String> names, List<String> tooltips, List<String> mods) {}
}
