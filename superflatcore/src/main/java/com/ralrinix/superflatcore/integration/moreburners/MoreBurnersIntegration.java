/*
 * Heats a mini boiler from an ember burner directly below it, on the server only. heatMiniBoiler
 * matches the block below by registry id, asks its block entity through
 * MoreBurnersEmberBurnerAccess whether the cycle is working, and turns the burner's "blaze" state
 * into heat through getHeatLevel.
 */
package com.ralrinix.superflatcore.integration.moreburners;

import com.rekindled.embers.blockentity.MiniBoilerBlockEntity;

import java.util.Locale;

import net.dragonegg.moreburners.config.CommonConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class MoreBurnersIntegration {
    private static final ResourceLocation EMBER_BURNER_ID = new ResourceLocation("moreburners", "ember_burner");

    private MoreBurnersIntegration() {
    }

    public static double getConfiguredEmberCost() {
        // Negative config values clamp to 0.0.
        return Math.max(0.0, CommonConfig.EMBER_BURNER_EMBER_COST.get());
    }

    public static double getCycleEmberCost() {
        // Example: a configured 0.5 gives 50.0 per cycle, and a negative config gives 0.0 because
        // clamping happens first.
        return getConfiguredEmberCost() * 100.0;
    }

    public static void heatMiniBoiler(Level level, BlockPos pos, MiniBoilerBlockEntity boiler) {
        if (level.m_5776_()) {
            return;
        }

        BlockPos burnerPos = pos.m_7495_();
        BlockState burnerState = level.m_8055_(burnerPos);
        // The id check runs before any block entity lookup, so any other block below exits early.
        if (!EMBER_BURNER_ID.equals(BuiltInRegistries.f_256975_.m_7981_(burnerState.m_60734_()))) {
            return;
        }

        BlockEntity burner = level.m_7702_(burnerPos);
        if (!(burner instanceof MoreBurnersEmberBurnerAccess access) || !access.superflatcore$isCycleWorking()) {
            return;
        }

        double heat = getHeatLevel(burnerState);
        if (heat > 0.0) {
            boiler.boil(heat);
        }
    }

    private static double getHeatLevel(BlockState state) {
        // The first property named "blaze" decides the result. A state without one gives 0.0, and
        // so does an unrecognised value, which then skips boil.
        for (Property<?> property : state.m_61147_()) {
            if (!"blaze".equals(property.m_61708_())) {
                continue;
            }

            // ROOT locale keeps the match independent of the server locale, so SEETHING becomes
            // "seething" and gives 2.0.
            String value = state.m_61143_(property).toString().toLowerCase(Locale.ROOT);
            return switch (value) {
                case "fading", "kindled" -> 1.0;
                case "seething" -> 2.0;
                default -> 0.0;
            };
        }

        return 0.0;
    }
}
