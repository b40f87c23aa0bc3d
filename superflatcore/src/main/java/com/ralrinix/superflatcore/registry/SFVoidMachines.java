/*
 * Defines the large void miner multiblock, registered once through the shared registrate when the
 * class loads. The builder chains the controller's facing rules, the recipe type, the casing look
 * and a block pattern. The pattern lambda receives the definition, so the controller predicate can
 * match the machine's own block. The structure is a tungstensteel body of casings and frames with
 * glass, gearbox and pipe casings and heat vents. Hatches can go in only one small zone, next to
 * the controller.
 */
package com.ralrinix.superflatcore.registry;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.block.IMachineBlock;
import com.gregtechceu.gtceu.api.data.RotationState;
import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.multiblock.PartAbility;
import com.gregtechceu.gtceu.api.machine.multiblock.WorkableElectricMultiblockMachine;
import com.gregtechceu.gtceu.api.pattern.FactoryBlockPattern;
import com.gregtechceu.gtceu.api.pattern.Predicates;
import com.gregtechceu.gtceu.common.data.GCYMBlocks;
import com.gregtechceu.gtceu.common.data.GTBlocks;
import com.gregtechceu.gtceu.common.data.GTMaterials;
import com.gregtechceu.gtceu.common.data.GTRecipeTypes;

import net.minecraft.world.level.block.Block;

public final class SFVoidMachines {
    /**
     * Set once in the static block below and holds the single registered definition, which the
     * structure check also uses for its controller slot.
     */
    public static final MachineDefinition LARGE_VOID_MINER;

    private SFVoidMachines() {
    }

    static {
        // NON_Y_AXIS with extended facing disabled keeps the controller facing one of the
        // horizontal sides with no extra rotation. Parts built into the structure take on the
        // robust tungstensteel casing texture.
        LARGE_VOID_MINER = SFRegistrate.REGISTRATE.multiblock("large_void_miner", WorkableElectricMultiblockMachine::new).langValue("大型虚空采矿机").rotationState(RotationState.NON_Y_AXIS).allowExtendedFacing(false).recipeType(GTRecipeTypes.DUMMY_RECIPES).appearanceBlock(GTBlocks.CASING_TUNGSTENSTEEL_ROBUST).pattern((definition) -> {
            // The pattern has eleven aisles of fifteen rows, and each row is eleven characters
            // wide. The first row of every aisle is plain casing 'A'. Only the last aisle holds
            // the controller 'C' and the fourteen 'B' slots around it. These slots accept casing
            // or energy, item and fluid hatches, at most one parallel hatch and exactly one
            // maintenance hatch. D to H map to heat vents, tungstensteel frames, tempered glass,
            // gearbox casing and pipe casing. Spaces accept any block, so whatever fills them
            // never breaks the structure.
            return FactoryBlockPattern.start().aisle(new String[]{"AAAAAAAAAAA", "AEEEEEEEEEA", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           "}).aisle(new String[]{"AAAAAAAAAAA", "EAAAAAAAAAE", " E       E ", " E       E ", " E       E ", " E       E ", " EEEEEEEEE ", " EE     EE ", " E       E ", " E       E ", " EEEEEEEEE ", "           ", "           ", "           ", "           "}).aisle(new String[]{"AAAAAAAAAAA", "EAAAAAAAAAE", "  EFFFFFE  ", "  EFFFFFE  ", "  EFFFFFE  ", "  EAAAAAE  ", " E       E ", "           ", "           ", "           ", " E   A   E ", "           ", "           ", "           ", "           "}).aisle(new String[]{"AAAAAAAAAAA", "EAAGGGGGAAE", "AAF     FAA", " HF     FH ", "  F     F  ", "  A  G  A  ", " E       E ", "           ", "           ", "           ", " E   A   E ", "   EEEEE   ", "           ", "           ", "           "}).aisle(new String[]{"AAAAHHHAAAA", "EAAGFFFGAAE", "DAF     FAD", " HF     FH ", "  F     F  ", "  A  G  A  ", " E       E ", "           ", "           ", "           ", " E   A   E ", "   EAAAE   ", "    EDE    ", "    EEE    ", "           "}).aisle(new String[]{"AAAAHHHAAAA", "EAAGFHFGAAE", "AAF  G  FAA", " GF  H  FG ", "  F  H  F  ", "  AGGGGGA  ", " E   H   E ", "     H     ", "     H     ", "     H     ", " EAAAGAAAE ", "   EAHAE   ", "    AAA    ", "    EGE    ", "     D     "}).aisle(new String[]{"AAAAHHHAAAA", "EAAGFFFGAAE", "DAF     FAD", " HF     FH ", "  F     F  ", "  A  G  A  ", " E       E ", "           ", "           ", "           ", " E   A   E ", "   EAAAE   ", "    EDE    ", "    EEE    ", "           "}).aisle(new String[]{"AAAAAAAAAAA", "EAAGGGGGAAE", "AAF     FAA", " HF     FH ", "  F     F  ", "  A  G  A  ", " E       E ", "           ", "           ", "           ", " E   A   E ", "   EEEEE   ", "           ", "           ", "           "}).aisle(new String[]{"AAAAAAAAAAA", "EAAAAAAAAAE", "  EFFFFFE  ", "  EFFFFFE  ", "  EFFFFFE  ", "  EAAAAAE  ", " E       E ", "           ", "           ", "           ", " E   A   E ", "           ", "           ", "           ", "           "}).aisle(new String[]{"AAAAAAAAAAA", "EAAAAAAAAAE", " E       E ", " E       E ", " E       E ", " E       E ", " EEEEEEEEE ", " EE     EE ", " E       E ", " E       E ", " EEEEEEEEE ", "           ", "           ", "           ", "           "}).aisle(new String[]{"AAABBBBBAAA", "A  BBBBB  A", "   BBCBB   ", "   DEEED   ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           ", "           "}).where('A', Predicates.blocks(new Block[]{GTBlocks.CASING_TUNGSTENSTEEL_ROBUST.get()})).where('B', Predicates.blocks(new Block[]{GTBlocks.CASING_TUNGSTENSTEEL_ROBUST.get()}).or(Predicates.abilities(new PartAbility[]{PartAbility.INPUT_ENERGY, PartAbility.OUTPUT_ENERGY, PartAbility.IMPORT_ITEMS, PartAbility.EXPORT_ITEMS, PartAbility.IMPORT_FLUIDS, PartAbility.EXPORT_FLUIDS, PartAbility.IMPORT_FLUIDS_1X, PartAbility.EXPORT_FLUIDS_1X, PartAbility.IMPORT_FLUIDS_4X, PartAbility.EXPORT_FLUIDS_4X, PartAbility.IMPORT_FLUIDS_9X, PartAbility.EXPORT_FLUIDS_9X})).or(Predicates.abilities(new PartAbility[]{PartAbility.PARALLEL_HATCH}).setMaxGlobalLimited(1)).or(Predicates.abilities(new PartAbility[]{PartAbility.MAINTENANCE}).setExactLimit(1))).where('C', Predicates.controller(Predicates.blocks(new IMachineBlock[]{definition.get()}))).where('D', Predicates.blocks(new Block[]{GCYMBlocks.HEAT_VENT.get()})).where('E', Predicates.frames(new Material[]{GTMaterials.TungstenSteel})).where('F', Predicates.blocks(new Block[]{GTBlocks.CASING_TEMPERED_GLASS.get()})).where('G', Predicates.blocks(new Block[]{GTBlocks.CASING_TUNGSTENSTEEL_GEARBOX.get()})).where('H', Predicates.blocks(new Block[]{GTBlocks.CASING_TUNGSTENSTEEL_PIPE.get()})).where(' ', Predicates.any()).build();
        }).workableCasingModel(GTCEu.id("block/casings/solid/machine_casing_robust_tungstensteel"), GTCEu.id("block/multiblock/large_miner")).register();
    }
}
