// Stand-in for GTCEu's Predicates: the usual pattern predicates (blocks, part abilities, air, any, coils, frames).
package com.gregtechceu.gtceu.api.pattern;

import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.block.ICoilType;
import com.gregtechceu.gtceu.api.block.IMachineBlock;
import com.gregtechceu.gtceu.api.capability.recipe.EURecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.FluidRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.ItemRecipeCapability;
import com.gregtechceu.gtceu.api.capability.recipe.RecipeCapability;
import com.gregtechceu.gtceu.api.data.chemical.ChemicalHelper;
import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.gregtechceu.gtceu.api.machine.multiblock.PartAbility;
import com.gregtechceu.gtceu.api.pattern.error.PatternStringError;
import com.gregtechceu.gtceu.api.pattern.predicates.SimplePredicate;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.config.ConfigHolder;
import com.lowdragmc.lowdraglib.utils.BlockInfo;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;

public final class Predicates {
    private Predicates() {
    }

    public static TraceabilityPredicate controller(TraceabilityPredicate predicate) {
        return predicate.setCenter();
    }

    public static TraceabilityPredicate blocks(Block... blocks) {
        return new TraceabilityPredicate(state -> Arrays.asList(blocks).contains(state.getBlockState().m_60734_()),
                () -> Arrays.stream(blocks).map(BlockInfo::new).toArray(BlockInfo[]::new));
    }

    public static TraceabilityPredicate blocks(IMachineBlock... blocks) {
        return blocks(Arrays.stream(blocks).map(IMachineBlock::self).toArray(Block[]::new));
    }

    public static TraceabilityPredicate air() {
        return new TraceabilityPredicate(SimplePredicate.AIR);
    }

    public static TraceabilityPredicate any() {
        return new TraceabilityPredicate(SimplePredicate.ANY);
    }

    public static TraceabilityPredicate custom(Predicate<MultiblockState> predicate, Supplier<BlockInfo[]> candidates) {
        return new TraceabilityPredicate(predicate, candidates);
    }

    /** Any block registered with one of the abilities. */
    public static TraceabilityPredicate abilities(PartAbility... abilities) {
        return blocks(Arrays.stream(abilities).flatMap(ability -> ability.getAllBlocks().stream()).toArray(Block[]::new));
    }

    public static TraceabilityPredicate ability(PartAbility ability, int... tiers) {
        return blocks((tiers.length == 0 ? ability.getAllBlocks() : ability.getBlocks(tiers)).toArray(Block[]::new));
    }

    /** The hatches the recipe types need: energy in/out (1-2), item and fluid buses and hatches. */
    public static TraceabilityPredicate autoAbilities(GTRecipeType[] recipeTypes, boolean checkEnergyIn,
                                                      boolean checkEnergyOut, boolean checkItemIn, boolean checkItemOut,
                                                      boolean checkFluidIn, boolean checkFluidOut) {
        TraceabilityPredicate predicate = new TraceabilityPredicate();
        if (checkEnergyIn && anyInputs(recipeTypes, EURecipeCapability.CAP)) {
            predicate = predicate.or(abilities(PartAbility.INPUT_ENERGY).setMinGlobalLimited(1).setMaxGlobalLimited(2)
                    .setPreviewCount(1));
        }
        if (checkEnergyOut && anyOutputs(recipeTypes, EURecipeCapability.CAP)) {
            predicate = predicate.or(abilities(PartAbility.OUTPUT_ENERGY).setMinGlobalLimited(1).setMaxGlobalLimited(2)
                    .setPreviewCount(1));
        }
        if (checkItemIn && anyInputs(recipeTypes, ItemRecipeCapability.CAP)) {
            predicate = predicate.or(abilities(PartAbility.IMPORT_ITEMS).setPreviewCount(1));
        }
        if (checkItemOut && anyOutputs(recipeTypes, ItemRecipeCapability.CAP)) {
            predicate = predicate.or(abilities(PartAbility.EXPORT_ITEMS).setPreviewCount(1));
        }
        if (checkFluidIn && anyInputs(recipeTypes, FluidRecipeCapability.CAP)) {
            predicate = predicate.or(abilities(PartAbility.IMPORT_FLUIDS).setPreviewCount(1));
        }
        if (checkFluidOut && anyOutputs(recipeTypes, FluidRecipeCapability.CAP)) {
            predicate = predicate.or(abilities(PartAbility.EXPORT_FLUIDS).setPreviewCount(1));
        }
        return predicate;
    }

    public static TraceabilityPredicate autoAbilities(GTRecipeType... recipeTypes) {
        return autoAbilities(recipeTypes, true, true, true, true, true, true);
    }

    /** Exactly one maintenance hatch (when maintenance is on), exactly one muffler, at most one parallel hatch. */
    public static TraceabilityPredicate autoAbilities(boolean checkMaintenance, boolean checkMuffler,
                                                      boolean checkParallel) {
        TraceabilityPredicate predicate = new TraceabilityPredicate();
        if (checkMaintenance && ConfigHolder.INSTANCE.machines.enableMaintenance) {
            predicate = predicate.or(abilities(PartAbility.MAINTENANCE).setExactLimit(1));
        }
        if (checkMuffler) predicate = predicate.or(abilities(PartAbility.MUFFLER).setExactLimit(1));
        if (checkParallel) {
            predicate = predicate.or(abilities(PartAbility.PARALLEL_HATCH).setMaxGlobalLimited(1).setPreviewCount(1));
        }
        return predicate;
    }

    public static TraceabilityPredicate frames(Material... frameMaterials) {
        return blocks(Arrays.stream(frameMaterials).map(material -> ChemicalHelper.getBlock(TagPrefix.frameGt, material))
                .filter(Objects::nonNull).toArray(Block[]::new));
    }

    /** Heating coils, all of one type (kept in the match context as "CoilType"). */
    public static TraceabilityPredicate heatingCoils() {
        return new TraceabilityPredicate(state -> {
            for (Map.Entry<ICoilType, Supplier<? extends Block>> entry : GTCEuAPI.HEATING_COILS.entrySet()) {
                if (state.getBlockState().m_60713_(entry.getValue().get())) {
                    Object coil = state.getMatchContext().getOrPut("CoilType", entry.getKey());
                    if (!coil.equals(entry.getKey())) {
                        state.setError(new PatternStringError("gtceu.multiblock.pattern.error.coils"));
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }, () -> GTCEuAPI.HEATING_COILS.entrySet().stream()
                .sorted(Comparator.comparingInt(entry -> entry.getKey().getTier()))
                .map(entry -> new BlockInfo(entry.getValue().get())).toArray(BlockInfo[]::new));
    }

    private static boolean anyInputs(GTRecipeType[] types, RecipeCapability<?> capability) {
        return Arrays.stream(types).anyMatch(type -> type.getMaxInputs(capability) > 0);
    }

    private static boolean anyOutputs(GTRecipeType[] types, RecipeCapability<?> capability) {
        return Arrays.stream(types).anyMatch(type -> type.getMaxOutputs(capability) > 0);
    }
}
