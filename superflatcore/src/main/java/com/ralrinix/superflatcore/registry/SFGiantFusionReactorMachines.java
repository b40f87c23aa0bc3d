/*
 * Defines a fusion-recipe multiblock controller in a static field, built through
 * SFRegistrate.REGISTRATE. The controller is a GTCEu FusionReactorMachine made for the UV tier,
 * with its reported maximum voltage overridden. Its structure reuses
 * SFCompressedFusionReactorStructure.PATTERN and binds each of that pattern's symbols to a
 * predicate here: MK3 fusion casing, fusion glass, Naquadria frames, the advanced compressed coil
 * and several hatch slots. addCreativeTabItems adds the controller, the coil and the Naquadria
 * frame block when the event's tab key matches GTCEu's "item" tab.
 */
package com.ralrinix.superflatcore.registry;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.data.RotationState;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.MultiblockMachineDefinition;
import com.gregtechceu.gtceu.api.machine.multiblock.PartAbility;
import com.gregtechceu.gtceu.api.pattern.Predicates;
import com.gregtechceu.gtceu.api.pattern.TraceabilityPredicate;
import com.gregtechceu.gtceu.common.data.GTBlocks;
import com.gregtechceu.gtceu.common.data.GTMaterialBlocks;
import com.gregtechceu.gtceu.common.data.GTMaterials;
import com.gregtechceu.gtceu.common.data.GTRecipeModifiers;
import com.gregtechceu.gtceu.common.data.GTRecipeTypes;
import com.gregtechceu.gtceu.common.machine.multiblock.electric.FusionReactorMachine;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;

public final class SFGiantFusionReactorMachines {
    /**
     * The whole builder chain runs in the static initializer and ends in register(), so the
     * definition exists as soon as this class is loaded.
     */
    public static final MultiblockMachineDefinition GIANT_FUSION_REACTOR_CONTROL_COMPUTER = SFRegistrate.REGISTRATE
            .multiblock("giant_fusion_reactor_control_computer", holder -> new FusionReactorMachine(holder, GTValues.UV) {
                // Report the overclock voltage as the maximum voltage
                @Override
                public long getMaxVoltage() {
                    return super.getOverclockVoltage();
                }
            })
            .rotationState(RotationState.ALL)
            .langValue("\u5de8\u578b\u6838\u805a\u53d8\u53cd\u5e94\u5806\u63a7\u5236\u7535\u8111")
            .recipeType(GTRecipeTypes.FUSION_RECIPES)
            .recipeModifiers(GTRecipeModifiers.PARALLEL_HATCH, FusionReactorMachine::recipeModifier)
            .appearanceBlock(GTBlocks.FUSION_CASING_MK3)
            .pattern(definition -> {
                // One casing predicate serves as the plain 'C' slot and as the fallback in 'P',
                // 'I' and 'E', so each of those hatch positions may also hold plain casing.
                TraceabilityPredicate casing = Predicates.blocks(GTBlocks.FUSION_CASING_MK3.get());
                // The letters bound here have to match those used by the shared pattern. 'S' is
                // the controller, matched against this definition's own block. 'P' allows at most
                // one parallel hatch in the whole structure. 'I' takes fluid import or export
                // hatches. 'E' takes energy or laser input hatches from UV up to MAX tier. The
                // setPreviewCount calls only change how many parts the structure preview shows.
                return SFCompressedFusionReactorStructure.PATTERN.where('S', Predicates.controller(Predicates.blocks(definition.get())))
                        .where('B', Predicates.blocks(GTBlocks.FUSION_GLASS.get()))
                        .where('C', casing)
                        .where('P', casing.or(Predicates.abilities(PartAbility.PARALLEL_HATCH).setMaxGlobalLimited(1).setPreviewCount(1)))
                        .where('I', casing.or(Predicates.abilities(PartAbility.IMPORT_FLUIDS))
                                .or(Predicates.abilities(PartAbility.EXPORT_FLUIDS).setPreviewCount(16)))
                        .where('F', Predicates.frames(GTMaterials.Naquadria))
                        .where('H', Predicates.blocks(SFBlocks.ADVANCED_COMPRESSED_FUSION_COIL.get()))
                        .where('E', casing.or(Predicates.blocks(PartAbility.INPUT_ENERGY.getBlockRange(GTValues.UV, GTValues.MAX).toArray(Block[]::new)))
                                .or(Predicates.blocks(PartAbility.INPUT_LASER.getBlockRange(GTValues.UV, GTValues.MAX).toArray(Block[]::new)).setPreviewCount(16)))
                        .where('#', Predicates.air())
                        .where(' ', Predicates.any())
                        .build();
            })
            .workableCasingModel(GTCEu.id("block/casings/fusion/fusion_casing_mk3"), GTCEu.id("block/multiblock/fusion_reactor"))
            .register();

    private SFGiantFusionReactorMachines() {
    }

    public static void registerMachines(GTCEuAPI.RegisterEvent<ResourceLocation, MachineDefinition> event) {
    }

    public static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // Each other creative tab is left unchanged, so these three stacks appear only in GTCEu's
        // item tab.
        if (GTCEu.id("item").equals(event.getTabKey().m_135782_())) {
            event.m_246342_(GIANT_FUSION_REACTOR_CONTROL_COMPUTER.asStack());
            event.m_246342_(SFBlocks.ADVANCED_COMPRESSED_FUSION_COIL.asStack());
            // The frame block is taken from the material-block table by frame prefix and
            // Naquadria. This is the same frame that the 'F' positions of the structure require.
            event.m_246342_(GTMaterialBlocks.MATERIAL_BLOCKS.get(TagPrefix.frameGt, GTMaterials.Naquadria).asStack());
        }
    }
}
