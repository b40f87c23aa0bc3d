// Stand-in for GTCEu's GCYMMachines: the GCYM multiblocks the pack uses, registered when the class is loaded.
package com.gregtechceu.gtceu.common.data.machines;

import com.gregtechceu.gtceu.api.data.RotationState;
import com.gregtechceu.gtceu.api.machine.MultiblockMachineDefinition;
import com.gregtechceu.gtceu.api.machine.multiblock.WorkableElectricMultiblockMachine;
import com.gregtechceu.gtceu.api.pattern.FactoryBlockPattern;
import com.gregtechceu.gtceu.api.pattern.Predicates;
import com.gregtechceu.gtceu.api.recipe.GTRecipeType;
import com.gregtechceu.gtceu.common.data.GCYMBlocks;
import com.gregtechceu.gtceu.common.data.GTBlocks;
import com.gregtechceu.gtceu.common.data.GTRecipeModifiers;
import com.gregtechceu.gtceu.common.data.GTRecipeTypes;
import com.gregtechceu.gtceu.common.registry.GTRegistration;
import com.tterrag.registrate.util.entry.BlockEntry;

import net.minecraft.world.level.block.Block;

/**
 * Registers four large machines when the class loads, each built by large with one recipe type and
 * the same shape; GTCEu's own GCYMMachines registers many more machines.
 */
public final class GCYMMachines {
    public static final MultiblockMachineDefinition LARGE_CENTRIFUGE = large("large_centrifuge",
            GCYMBlocks.CASING_VIBRATION_SAFE, GTRecipeTypes.CENTRIFUGE_RECIPES);
    public static final MultiblockMachineDefinition LARGE_EXTRACTOR = large("large_extractor",
            GCYMBlocks.CASING_WATERTIGHT, GTRecipeTypes.EXTRACTOR_RECIPES);
    public static final MultiblockMachineDefinition LARGE_EXTRUDER = large("large_extruder",
            GCYMBlocks.CASING_STRESS_PROOF, GTRecipeTypes.EXTRUDER_RECIPES);
    public static final MultiblockMachineDefinition LARGE_ASSEMBLER = large("large_assembler",
            GCYMBlocks.CASING_LARGE_SCALE_ASSEMBLING, GTRecipeTypes.ASSEMBLER_RECIPES);

    private GCYMMachines() {
    }

    /** Loads the class, which registers the machines. */
    public static void init() {
    }

    /** A 3×3×3 casing shell with a steel pipe core. */
    private static MultiblockMachineDefinition large(String name, BlockEntry<Block> casing, GTRecipeType recipeType) {
        return GTRegistration.REGISTRATE.multiblock(name, WorkableElectricMultiblockMachine::new)
                .rotationState(RotationState.ALL)
                .recipeType(recipeType)
                .recipeModifiers(GTRecipeModifiers.PARALLEL_HATCH, GTRecipeModifiers.OC_PERFECT_SUBTICK)
                .appearanceBlock(casing)
                .pattern(definition -> FactoryBlockPattern.start()
                        .aisle("XXX", "XXX", "XXX")
                        .aisle("XXX", "XPX", "XXX")
                        .aisle("XXX", "XSX", "XXX")
                        .where('S', Predicates.controller(Predicates.blocks(definition.getBlock())))
                        .where('X', Predicates.blocks(casing.get()).setMinGlobalLimited(12)
                                .or(Predicates.autoAbilities(definition.getRecipeTypes()))
                                .or(Predicates.autoAbilities(true, false, true)))
                        .where('P', Predicates.blocks(GTBlocks.CASING_STEEL_PIPE.get()))
                        .build())
                .register();
    }
}
