package com.ralrinix.superflatcore.registry;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.data.RotationState;
import com.gregtechceu.gtceu.api.gui.editor.EditableMachineUI;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.SimpleTieredMachine;
import com.gregtechceu.gtceu.api.registry.registrate.MachineBuilder;
import com.gregtechceu.gtceu.common.data.machines.GTMachineUtils;
import com.ralrinix.superflatcore.SuperFlatCore;
import com.ralrinix.superflatcore.machine.ToolWeldingAssemblerMachine;
import com.ralrinix.superflatcore.recipe.SFToolRecipeTypes;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;

public final class SFToolMachines {
    public static final MachineDefinition[] TOOL_WELDING_ASSEMBLER;

    private SFToolMachines() {
    }

    public static void registerMachines(GTCEuAPI.RegisterEvent<ResourceLocation, MachineDefinition> event) {
    }

    public static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        if (GTCEu.id("item").equals(event.getTabKey().m_135782_())) {
            MachineDefinition[] machines = TOOL_WELDING_ASSEMBLER;
            int count = machines.length;

            for (int i = 0; i < count; ++i) {
                MachineDefinition definition = machines[i];
                if (definition != null) {
                    event.m_246342_(definition.asStack());
                }
            }
        }

    }

    static {
        TOOL_WELDING_ASSEMBLER = GTMachineUtils.registerTieredMachines(SFRegistrate.REGISTRATE, "tool_welding_assembler", ToolWeldingAssemblerMachine::new, (tier, builder) -> {
            return ((MachineBuilder)((MachineBuilder)((MachineBuilder)((MachineBuilder)((MachineBuilder)((MachineBuilder)((MachineBuilder)builder.langValue(GTValues.VNF[tier] + String.valueOf(ChatFormatting.RESET) + " Tool Welding Assembler")).rotationState(RotationState.NON_Y_AXIS)).recipeType(SFToolRecipeTypes.TOOL_WELDING_ASSEMBLER_RECIPES)).editableUI((EditableMachineUI)SimpleTieredMachine.EDITABLE_UI_CREATOR.apply(SuperFlatCore.id("tool_welding_assembler"), SFToolRecipeTypes.TOOL_WELDING_ASSEMBLER_RECIPES))).workableTieredHullModel(GTCEu.id("block/machines/assembler"))).tooltips(new Component[]{Component.m_237115_("superflatcore.machine.tool_welding_assembler.tooltip")})).tooltips(GTMachineUtils.workableTiered(tier, GTValues.V[tier], (long)GTValues.V[tier] * 64L, SFToolRecipeTypes.TOOL_WELDING_ASSEMBLER_RECIPES, GTMachineUtils.defaultTankSizeFunction.applyAsInt(tier), true))).register();
        }, GTValues.tiersBetween(1, GTCEuAPI.isHighTier() ? 14 : 9));
    }
}
