/*
 * Registers one Tool Welding Assembler machine for each voltage tier when the class loads, and
 * adds the registered tiers to GregTech's item creative tab. All definitions are built in the
 * static block through GregTech's tiered helper. registerMachines does no work itself.
 * addCreativeTabItems only reads the array that the static block has already filled.
 */
package com.ralrinix.superflatcore.registry;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.data.RotationState;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.SimpleTieredMachine;
import com.gregtechceu.gtceu.common.data.machines.GTMachineUtils;
import com.ralrinix.superflatcore.SuperFlatCore;
import com.ralrinix.superflatcore.machine.ToolWeldingAssemblerMachine;
import com.ralrinix.superflatcore.recipe.SFToolRecipeTypes;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;

public final class SFToolMachines {
    /**
     * Indexed by voltage tier. The static initializer fills it before any method of this class can
     * run.
     */
    public static final MachineDefinition[] TOOL_WELDING_ASSEMBLER;

    private SFToolMachines() {
    }

    public static void registerMachines(GTCEuAPI.RegisterEvent<ResourceLocation, MachineDefinition> event) {
    }

    public static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // Only GregTech's own "item" tab receives the machines, and every other tab passes through
        // unchanged.
        if (GTCEu.id("item").equals(event.getTabKey().m_135782_())) {
            for (MachineDefinition definition : TOOL_WELDING_ASSEMBLER) {
                // Slots for tiers outside the registered range can be null, so they are skipped
                // and only real machines become stacks.
                if (definition != null) {
                    event.m_246342_(definition.asStack());
                }
            }
        }

    }

    static {
        // Tiers run from LV up to UHV, or up to MAX when GregTech's high-tier mode is on.
        TOOL_WELDING_ASSEMBLER = GTMachineUtils.registerTieredMachines(SFRegistrate.REGISTRATE, "tool_welding_assembler", ToolWeldingAssemblerMachine::new, (tier, builder) -> {
            // The tooltip takes the tier's voltage as input and 64 times it as energy capacity, so
            // LV at 32 EU/t shows a 2048 EU buffer.
            return builder.langValue(GTValues.VNF[tier] + ChatFormatting.RESET + " Tool Welding Assembler").rotationState(RotationState.NON_Y_AXIS).recipeType(SFToolRecipeTypes.TOOL_WELDING_ASSEMBLER_RECIPES).editableUI(SimpleTieredMachine.EDITABLE_UI_CREATOR.apply(SuperFlatCore.id("tool_welding_assembler"), SFToolRecipeTypes.TOOL_WELDING_ASSEMBLER_RECIPES)).workableTieredHullModel(GTCEu.id("block/machines/assembler")).tooltips(new Component[]{Component.m_237115_("superflatcore.machine.tool_welding_assembler.tooltip")}).tooltips(GTMachineUtils.workableTiered(tier, GTValues.V[tier], GTValues.V[tier] * 64L, SFToolRecipeTypes.TOOL_WELDING_ASSEMBLER_RECIPES, GTMachineUtils.defaultTankSizeFunction.applyAsInt(tier), true)).register();
        }, GTValues.tiersBetween(GTValues.LV, GTCEuAPI.isHighTier() ? GTValues.MAX : GTValues.UHV));
    }
}
