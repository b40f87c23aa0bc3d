/*
 * Prepares and installs a fixed starting world. setDefaults fills the world creation screen with
 * the superflatcore diamond_continent preset, a fixed seed, normal difficulty and several preset
 * game rules. install then copies the bundled region, entity and poi files from the classpath into
 * the new save, and afterwards sets the spawn, the day time and one more flag on the level data.
 * If an I/O error occurs during the copy, the files this call created are deleted and the error is
 * rethrown, so the level data is left unchanged.
 */
package com.ralrinix.superflatcore.client;

import com.ralrinix.superflatcore.world.DiamondContinentWorld;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.ServerLevelData;

public final class DiamondContinentTemplate {
    private static final ResourceKey<WorldPreset> PRESET = ResourceKey.m_135785_(
            Registries.f_256729_,
            new ResourceLocation("superflatcore", "diamond_continent"));
    /**
     * Handed to the creation screen as text.
     */
    private static final String SEED = "-4879535413869980491";
    private static final long DAY_TIME = 6_625L;
    /**
     * Paths relative to the save root given by LevelResource.f_78182_, and also under
     * /world_template/superflatcore/ on the classpath, where each one must exist.
     */
    private static final List<String> FILES = List.of(
            "region/r.-1.-1.mca",
            "region/r.-1.0.mca",
            "region/r.0.-1.mca",
            "region/r.0.0.mca",
            "entities/r.0.-1.mca",
            "poi/r.0.-1.mca",
            "poi/r.0.0.mca");

    private DiamondContinentTemplate() {
    }

    public static void setDefaults(WorldCreationUiState state) {
        // Resolves PRESET in the screen's world-preset registry and selects it as the world type.
        var preset = state.m_267573_().m_246480_().m_175515_(Registries.f_256729_).m_246971_(PRESET);
        state.m_267576_(new WorldCreationUiState.WorldTypeEntry(preset));
        state.m_267759_(SEED);
        state.m_267770_(false);
        state.m_267666_(false);
        state.m_267754_(Difficulty.NORMAL);
        state.m_267601_(true);
        GameRules rules = state.m_267721_();
        // Rules get null as the second argument, since no server is running yet on the creation
        // screen.
        rules.m_46170_(GameRules.f_46134_).m_46246_(false, null);
        rules.m_46170_(GameRules.f_46150_).m_46246_(false, null);
        rules.m_46170_(GameRules.f_46140_).m_46246_(false, null);
        rules.m_46170_(GameRules.f_46156_).m_46246_(true, null);
        rules.m_46170_(GameRules.f_46133_).m_46246_(true, null);
        rules.m_46170_(GameRules.f_254725_).m_46246_(false, null);
    }

    public static void install(LevelStorageSource.LevelStorageAccess access, ServerLevelData data) throws IOException {
        Path root = access.m_78283_(LevelResource.f_78182_);
        List<Path> written = new ArrayList<>();
        try {
            for (String file : FILES) {
                Path path = root.resolve(file);
                // Parent folders such as region/ are created first; they are not removed on
                // failure.
                Files.createDirectories(path.getParent());
                // A missing bundled resource becomes a FileNotFoundException naming the path,
                // which triggers the cleanup below.
                try (InputStream input = DiamondContinentTemplate.class.getResourceAsStream("/world_template/superflatcore/" + file)) {
                    if (input == null) throw new FileNotFoundException(file);
                    // CREATE_NEW fails if the file already exists, so an existing file is neither
                    // overwritten nor recorded; the path is recorded before copying, so a partly
                    // written file is still deleted.
                    try (OutputStream output = Files.newOutputStream(path, StandardOpenOption.CREATE_NEW)) {
                        written.add(path);
                        input.transferTo(output);
                    }
                }
            }
        } catch (IOException exception) {
            // Only files this call created are deleted, and any error while deleting is attached
            // to the original exception as suppressed.
            for (Path path : written) {
                try {
                    Files.deleteIfExists(path);
                } catch (IOException cleanup) {
                    exception.addSuppressed(cleanup);
                }
            }
            throw exception;
        }
        // Level data changes only after every file has been written.
        data.m_7250_(DiamondContinentWorld.SPAWN, 0.0F);
        data.m_6247_(DAY_TIME);
        data.m_5555_(true);
    }
}
