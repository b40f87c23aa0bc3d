/*
 * Defines the automatic precision assembler, a WorkableElectricMultiblockMachine that runs GTNN's
 * precision assembly recipes with parallel hatch support. Its casing is looked up by id from the
 * gtnn namespace in the Forge block registry, both for the appearance block and each time the
 * structure pattern is built. The pattern is nine blocks wide, five rows high and five slices
 * deep, and hatches are allowed only among its 'C' casing positions. addCreativeTabItems lists the
 * controller in GTCEu's item tab.
 */
package com.ralrinix.superflatcore.registry;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.data.RotationState;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.MultiblockMachineDefinition;
import com.gregtechceu.gtceu.api.machine.multiblock.PartAbility;
import com.gregtechceu.gtceu.api.machine.multiblock.WorkableElectricMultiblockMachine;
import com.gregtechceu.gtceu.api.pattern.FactoryBlockPattern;
import com.gregtechceu.gtceu.api.pattern.Predicates;
import com.gregtechceu.gtceu.common.data.GTBlocks;
import com.gregtechceu.gtceu.common.data.GTMaterials;
import com.gregtechceu.gtceu.common.data.GTRecipeModifiers;

import dev.arbor.gtnn.data.GTNNRecipeTypes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class SFPreciseAssemblyMachines {
    public static final MultiblockMachineDefinition AUTOMATIC_PRECISION_ASSEMBLER = SFRegistrate.REGISTRATE
            .multiblock("automatic_precision_assembler", WorkableElectricMultiblockMachine::new)
            .langValue("Automatic Precision Assembler")
            .rotationState(RotationState.ALL)
            .recipeType(GTNNRecipeTypes.INSTANCE.getPRECISION_ASSEMBLY_RECIPES())
            .recipeModifiers(GTRecipeModifiers.PARALLEL_HATCH)
            .appearanceBlock(SFPreciseAssemblyMachines::iridiumCasing)
            .pattern(definition -> {
                // Looked up once per pattern build and reused for both 'C' and 'M', so both
                // symbols always match the same block.
                Block casing = iridiumCasing();
                // Five slices of five rows each. The end slices are casing rows with frame posts
                // at both sides. The middle three slices have a row of 'M' casing, glass walls and
                // an unchecked centre slice. '~' in the last slice sets the controller position.
                // There are 86 'C' positions, and at least 42 must be casing. The rest may hold
                // the recipe type's auto abilities, exactly one maintenance hatch, exactly one
                // muffler and at most one parallel hatch. 'M' accepts casing only.
                return FactoryBlockPattern.start()
                        .aisle("CCCCCCCCC", "F       F", "F       F", "F       F", "CCCCCCCCC")
                        .aisle("CMMMMMMMC", "CGGGGGGGC", "CGGGGGGGC", "CGGGGGGGC", "CCCCCCCCC")
                        .aisle("CMMMMMMMC", "C-------C", "C-------C", "C-------C", "CCCCCCCCC")
                        .aisle("CMMMMMMMC", "CGGGGGGGC", "CGGGGGGGC", "CGGGGGGGC", "CCCCCCCCC")
                        .aisle("CCCC~CCCC", "F       F", "F       F", "F       F", "CCCCCCCCC")
                        .where('C', Predicates.blocks(casing).setMinGlobalLimited(42)
                                .or(Predicates.autoAbilities(definition.getRecipeTypes()))
                                .or(Predicates.abilities(PartAbility.MAINTENANCE).setExactLimit(1))
                                .or(Predicates.abilities(PartAbility.MUFFLER).setExactLimit(1))
                                .or(Predicates.abilities(PartAbility.PARALLEL_HATCH).setMaxGlobalLimited(1)))
                        .where('F', Predicates.frames(GTMaterials.HastelloyC276))
                        .where('G', Predicates.blocks(GTBlocks.CASING_LAMINATED_GLASS.get()))
                        .where('M', Predicates.blocks(casing))
                        .where('-', Predicates.any())
                        .where('~', Predicates.controller(Predicates.blocks(definition.get())))
                        .build();
            })
            .workableCasingModel(new ResourceLocation("gtnn", "block/iridium_casing"), GTCEu.id("block/multiblock/assembly_line"))
            .register();

    private SFPreciseAssemblyMachines() {
    }

    /**
     * Returns whatever the Forge registry maps this id to. The appearance block and the pattern
     * both call this method, so they always see the same block.
     */
    private static Block iridiumCasing() {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("gtnn", "iridium_casing"));
    }

    public static void registerMachines(GTCEuAPI.RegisterEvent<ResourceLocation, MachineDefinition> event) {
    }

    public static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // Only GTCEu's item tab receives the controller stack; other tabs are ignored.
        if (GTCEu.id("item").equals(event.getTabKey().m_135782_())) {
            event.m_246342_(AUTOMATIC_PRECISION_ASSEMBLER.asStack());
        }
    }
}
