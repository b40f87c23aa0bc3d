/*
 * Once GCYMMachines.init returns, replaces the multiblock pattern factories of the large
 * centrifuge, large extractor and large extruder. In the centrifuge and extractor, the interior
 * air slots also accept the radioactive fluid input and output hatches from SFMachines, so those
 * hatches can sit inside the structure. The extruder pattern adds explicit fluid import and export
 * abilities and uses its own direction order. Each pattern is a supplier lambda, so the block
 * lookups inside it run only when that supplier is invoked.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.machine.multiblock.PartAbility;
import com.gregtechceu.gtceu.api.pattern.FactoryBlockPattern;
import com.gregtechceu.gtceu.api.pattern.Predicates;
import com.gregtechceu.gtceu.api.pattern.util.RelativeDirection;
import com.gregtechceu.gtceu.common.data.GCYMBlocks;
import com.gregtechceu.gtceu.common.data.GTBlocks;
import com.gregtechceu.gtceu.common.data.machines.GCYMMachines;
import com.ralrinix.superflatcore.registry.SFMachines;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(value = GCYMMachines.class, remap = false)
public abstract class GCYMMachinesMixin {

    @Inject(method = "init", at = @At("RETURN"), remap = false)
    private static void superflatcore$radioactiveHatches(CallbackInfo ci) {
        // The centrifuge has 57 X positions, 11+12+12+12+10 across its five aisles. At least 40
        // must be vibration-safe casings, which leaves up to 17 for ability parts. The five A
        // cells take air or a radioactive hatch, and the four P cells take steel pipe.
        GCYMMachines.LARGE_CENTRIFUGE.setPatternFactory(() -> FactoryBlockPattern.start()
                .aisle("#XXX#", "XXXXX", "#XXX#")
                .aisle("XXXXX", "XAPAX", "XXXXX")
                .aisle("XXXXX", "XPAPX", "XXXXX")
                .aisle("XXXXX", "XAPAX", "XXXXX")
                .aisle("#XXX#", "XXSXX", "#XXX#")
                .where('S', Predicates.controller(Predicates.blocks(GCYMMachines.LARGE_CENTRIFUGE.getBlock())))
                .where('X', Predicates.blocks(GCYMBlocks.CASING_VIBRATION_SAFE.get()).setMinGlobalLimited(40)
                        .or(Predicates.autoAbilities(GCYMMachines.LARGE_CENTRIFUGE.getRecipeTypes()))
                        .or(Predicates.autoAbilities(true, false, true)))
                .where('P', Predicates.blocks(GTBlocks.CASING_STEEL_PIPE.get()))
                .where('A', Predicates.air()
                        .or(Predicates.blocks(
                                SFMachines.RADIOACTIVE_FLUID_INPUT_HATCH.get()))
                        .or(Predicates.blocks(
                                SFMachines.RADIOACTIVE_FLUID_OUTPUT_HATCH.get())))
                .where('#', Predicates.any())
                .build());

        // The extractor has 41 X positions, 15+12+14, and needs at least 25 watertight casings.
        // Its single A cell, between the two steel pipes, takes air or a radioactive hatch.
        // Without a '#' mapping, every cell in this pattern must match something specific.
        GCYMMachines.LARGE_EXTRACTOR.setPatternFactory(() -> FactoryBlockPattern.start()
                .aisle("XXXXX", "XXXXX", "XXXXX")
                .aisle("XXXXX", "XCACX", "XXXXX")
                .aisle("XXXXX", "XXSXX", "XXXXX")
                .where('S', Predicates.controller(Predicates.blocks(GCYMMachines.LARGE_EXTRACTOR.getBlock())))
                .where('X', Predicates.blocks(GCYMBlocks.CASING_WATERTIGHT.get()).setMinGlobalLimited(25)
                        .or(Predicates.autoAbilities(GCYMMachines.LARGE_EXTRACTOR.getRecipeTypes()))
                        .or(Predicates.autoAbilities(true, false, true)))
                .where('C', Predicates.blocks(GTBlocks.CASING_STEEL_PIPE.get()))
                .where('A', Predicates.air()
                        .or(Predicates.blocks(
                                SFMachines.RADIOACTIVE_FLUID_INPUT_HATCH.get()))
                        .or(Predicates.blocks(
                                SFMachines.RADIOACTIVE_FLUID_OUTPUT_HATCH.get())))
                .build());

        // The explicit direction order makes the aisle strings map onto the world differently from
        // the two patterns above. Counting the repeatable aisle twice, the extruder has 62 X
        // positions, against a minimum of 40 stress-proof casings.
        GCYMMachines.LARGE_EXTRUDER.setPatternFactory(() -> FactoryBlockPattern.start(
                        RelativeDirection.BACK,
                        RelativeDirection.UP,
                        RelativeDirection.LEFT)
                .aisle("XXXXX", "XSXXX", "XXXXX")
                .aisle("XXXXX", "XAXPX", "XXXGX")
                .aisle("XXXXX", "XXXPX", "XXXGX")
                .aisle("##XXX", "##XPX", "##XGX").setRepeatable(2)
                .aisle("##XXX", "##XXX", "##XXX")
                .where('S', Predicates.controller(Predicates.blocks(GCYMMachines.LARGE_EXTRUDER.getBlock())))
                .where('X', Predicates.blocks(GCYMBlocks.CASING_STRESS_PROOF.get()).setMinGlobalLimited(40)
                        .or(Predicates.autoAbilities(GCYMMachines.LARGE_EXTRUDER.getRecipeTypes()))
                        .or(Predicates.autoAbilities(true, false, true))
                        .or(Predicates.abilities(PartAbility.IMPORT_FLUIDS).setPreviewCount(1))
                        .or(Predicates.abilities(PartAbility.EXPORT_FLUIDS).setPreviewCount(1)))
                .where('P', Predicates.blocks(GTBlocks.CASING_TITANIUM_PIPE.get()))
                .where('G', Predicates.blocks(GTBlocks.CASING_TEMPERED_GLASS.get()))
                .where('A', Predicates.air())
                .where('#', Predicates.any())
                .build());
    }
}
