/*
 * Rebuilds the Tinkers' Construct melting fuel lookup from a set of recipes. The map overload
 * selects the fuel recipe type and passes its recipes on. The collection overload keeps only
 * MeltingFuel recipes, clears the lookup's cache, adds each fuel again, and logs how many were
 * added along with lava's fuel temperature as a check.
 */
package com.ralrinix.superflatcore.recipe;

import com.ralrinix.superflatcore.mixin.TinkersFuelLookupAccessor;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.material.Fluids;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import slimeknights.tconstruct.library.recipe.TinkerRecipeTypes;
import slimeknights.tconstruct.library.recipe.fuel.MeltingFuel;
import slimeknights.tconstruct.library.recipe.fuel.MeltingFuelLookup;

public final class TinkersFuelCache {

    private static final Logger LOGGER = LogManager.getLogger();

    private TinkersFuelCache() {
    }

    public static void refresh(Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> recipes) {
        // A map with no fuel entry yields an empty collection, which clears the lookup and adds
        // nothing back.
        refresh(recipes.getOrDefault(TinkerRecipeTypes.FUEL.get(),
                Map.of()).values());
    }

    /**
     * Synchronized so that two refreshes cannot interleave their clear and re-add steps.
     */
    public static synchronized void refresh(Collection<? extends Recipe<?>> recipes) {
        // The fuel list is gathered before the cache is cleared, so filtering happens against the
        // recipes passed in, not the lookup's state.
        List<MeltingFuel> fuels = recipes.stream()
                .filter(MeltingFuel.class::isInstance)
                .map(MeltingFuel.class::cast)
                .toList();
        // Rebuild the Tinkers fuel lookup from the currently active fuel recipes
        TinkersFuelLookupAccessor.superflatcore$getListener().clearCache();
        fuels.forEach(MeltingFuelLookup::addFuel);
        // Null when no fuel matches lava; the log then reports it as missing.
        MeltingFuel lava = MeltingFuelLookup.findFuel(Fluids.f_76195_);
        LOGGER.info("Refreshed Tinkers fuel lookup from {} active recipes; lava fuel temperature: {}",
                fuels.size(), lava == null ? "missing" : lava.getTemperature());
    }
}
