/*
 * Defines the component assembly line, a GTCEu multiblock registered through the mod's Registrate
 * while this class is initialised. Its recipe type, three recipe modifiers, steel casing
 * appearance, block pattern and model are all set in one builder chain. addCreativeTabItems puts
 * its controller into one creative tab.
 */
package com.ralrinix.superflatcore.registry;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.data.RotationState;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.MultiblockMachineDefinition;
import com.gregtechceu.gtceu.api.machine.multiblock.PartAbility;
import com.gregtechceu.gtceu.api.pattern.FactoryBlockPattern;
import com.gregtechceu.gtceu.api.pattern.Predicates;
import com.gregtechceu.gtceu.common.data.GTBlocks;
import com.ralrinix.superflatcore.machine.SteelComponentAssemblyLineMachine;
import com.ralrinix.superflatcore.recipe.SFComponentRecipeTypes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;

public final class SFComponentMachines {
    /**
     * The modifiers run in the order given: energy first, then parallel, then duration.
     */
    public static final MultiblockMachineDefinition COMPONENT_ASSEMBLY_LINE = SFRegistrate.REGISTRATE
            .multiblock("component_assembly_line", SteelComponentAssemblyLineMachine::new)
            .langValue("Component Assembly Line")
            .rotationState(RotationState.NON_Y_AXIS)
            .recipeType(SFComponentRecipeTypes.COMPONENT_ASSEMBLY_LINE_RECIPES)
            .recipeModifiers(SteelComponentAssemblyLineMachine::energyModifier,
                    SteelComponentAssemblyLineMachine::parallelModifier,
                    SteelComponentAssemblyLineMachine::durationModifier)
            .appearanceBlock(GTBlocks.CASING_STEEL_SOLID)
            .pattern(definition -> FactoryBlockPattern.start()
                    .aisle("CCC", "CCC", "CCC")
                    .aisle("CCC", "C#C", "CMC")
                    .aisle("CCC", "CSC", "CCC")
                    .where('S', Predicates.controller(Predicates.blocks(definition.get())))
                    .where('C', Predicates.blocks(GTBlocks.CASING_STEEL_SOLID.get()).setMinGlobalLimited(10)
                            .or(Predicates.autoAbilities(definition.getRecipeTypes())))
                    .where('M', Predicates.abilities(PartAbility.MUFFLER).setExactLimit(1))
                    .where('#', Predicates.air())
                    .build())
            .workableCasingModel(GTCEu.id("block/casings/solid/machine_casing_solid_steel"),
                    GTCEu.id("block/multiblock/assembly_line"))
            .register();

    private SFComponentMachines() {
    }

    /**
     * Its body is empty; calling it still loads this class, which runs the static registration
     * above.
     */
    public static void registerMachines(GTCEuAPI.RegisterEvent<ResourceLocation, MachineDefinition> event) {
    }

    public static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // Only the tab whose id equals GTCEu's "item" id gets the controller.
        if (GTCEu.id("item").equals(event.getTabKey().m_135782_())) {
            event.m_246342_(COMPONENT_ASSEMBLY_LINE.asStack());
        }
    }
}
