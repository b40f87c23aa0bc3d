/*
 * Defines the rare earth centrifuge, a WorkableElectricMultiblockMachine for the mod's own rare
 * earth centrifugal recipe type. Recipes go through the parallel hatch modifier and electric
 * overclocking with GTCEu's non-perfect subtick logic, listed in that order. The structure is a
 * five-by-five-by-five body of sturdy HSSE casing around a three-by-three-by-three core of
 * tungstensteel gearbox casings, with a centre column of one vanilla block. addCreativeTabItems
 * adds the controller to GTCEu's item tab.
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
import com.gregtechceu.gtceu.api.recipe.OverclockingLogic;
import com.gregtechceu.gtceu.common.data.GTBlocks;
import com.gregtechceu.gtceu.common.data.GTRecipeModifiers;
import com.ralrinix.superflatcore.recipe.SFRecipeTypes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;

public final class SFRareEarthMachines {
    /**
     * The pattern has 89 'b' positions. At least 80 must be sturdy casing, which leaves at most
     * nine for hatches: exactly one maintenance hatch, at most one parallel hatch, and the recipe
     * type's auto abilities. The core has 24 'c' gearbox positions around three 'd' positions in
     * its centre column. The blank corners of the end slices accept any block. 'a' in the last
     * slice fixes the controller's place.
     */
    public static final MultiblockMachineDefinition RARE_EARTH_CENTRIFUGAL = SFRegistrate.REGISTRATE
            .multiblock("rare_earth_centrifugal", WorkableElectricMultiblockMachine::new)
            .langValue("Rare Earth Centrifuge")
            .rotationState(RotationState.ALL)
            .recipeType(SFRecipeTypes.RARE_EARTH_CENTRIFUGAL_RECIPES)
            .recipeModifiers(GTRecipeModifiers.PARALLEL_HATCH,
                    GTRecipeModifiers.ELECTRIC_OVERCLOCK.apply(OverclockingLogic.NON_PERFECT_OVERCLOCK_SUBTICK))
            .appearanceBlock(GTBlocks.CASING_HSSE_STURDY)
            .pattern(definition -> FactoryBlockPattern.start()
                    .aisle(" bbb ", "bbbbb", "bbbbb", "bbbbb", " bbb ")
                    .aisle("bbbbb", "bcccb", "bcccb", "bcccb", "bbbbb")
                    .aisle("bbbbb", "bcdcb", "bcdcb", "bcdcb", "bbbbb")
                    .aisle("bbbbb", "bcccb", "bcccb", "bcccb", "bbbbb")
                    .aisle(" bbb ", "bbbbb", "bbabb", "bbbbb", " bbb ")
                    .where('a', Predicates.controller(Predicates.blocks(definition.get())))
                    .where('b', Predicates.blocks(GTBlocks.CASING_HSSE_STURDY.get()).setMinGlobalLimited(80)
                            .or(Predicates.abilities(PartAbility.PARALLEL_HATCH).setMaxGlobalLimited(1))
                            .or(Predicates.autoAbilities(definition.getRecipeTypes()))
                            .or(Predicates.abilities(PartAbility.MAINTENANCE).setExactLimit(1)))
                    .where('c', Predicates.blocks(GTBlocks.CASING_TUNGSTENSTEEL_GEARBOX.get()))
                    .where('d', Predicates.blocks(Blocks.f_50723_))
                    .where(' ', Predicates.any())
                    .build())
            .workableCasingModel(GTCEu.id("block/casings/solid/machine_casing_sturdy_hsse"),
                    GTCEu.id("block/multiblock/gcym/large_centrifuge"))
            .register();

    private SFRareEarthMachines() {
    }

    public static void registerMachines(GTCEuAPI.RegisterEvent<ResourceLocation, MachineDefinition> event) {
    }

    /**
     * Only GTCEu's item tab gets the controller stack; other tabs pass through unchanged.
     */
    public static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        if (GTCEu.id("item").equals(event.getTabKey().m_135782_())) {
            event.m_246342_(RARE_EARTH_CENTRIFUGAL.asStack());
        }
    }
}
