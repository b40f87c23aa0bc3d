/*
 * Takes over the dual input and output hatch registration lambdas in GTMachines. Each is cancelled
 * at its head, and a definition built by one shared helper is returned instead. The helper derives
 * name, abilities, model overlay and tooltips from the tier and the input flag, then registers the
 * definition.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.GTValues;
import com.gregtechceu.gtceu.api.data.RotationState;
import com.gregtechceu.gtceu.api.machine.MachineDefinition;
import com.gregtechceu.gtceu.api.machine.property.GTMachineModelProperties;
import com.gregtechceu.gtceu.api.registry.registrate.MachineBuilder;
import com.gregtechceu.gtceu.common.data.GTMachines;
import com.gregtechceu.gtceu.common.data.machines.GTMachineUtils;
import com.gregtechceu.gtceu.common.machine.multiblock.part.DualHatchPartMachine;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = GTMachines.class, remap = false)
public class GTMachinesMixin {

    /**
     * Targets are picked by lambda name, so they depend on the order of lambdas in GTMachines.
     * Cancelling at HEAD means the original body never runs, and this definition becomes the
     * lambda's result.
     */
    @Inject(method = "lambda$static$79", at = @At("HEAD"), cancellable = true, remap = false)
    private static void superflatcore$registerDualInputHatch(Integer tier,
            MachineBuilder<MachineDefinition, ?> builder, CallbackInfoReturnable<MachineDefinition> cir) {
        cir.setReturnValue(superflatcore$registerDualHatch(tier, builder, true));
    }

    /**
     * Same takeover as the input hatch, with input false selecting the output abilities, model and
     * tooltip.
     */
    @Inject(method = "lambda$static$81", at = @At("HEAD"), cancellable = true, remap = false)
    private static void superflatcore$registerDualOutputHatch(Integer tier,
            MachineBuilder<MachineDefinition, ?> builder, CallbackInfoReturnable<MachineDefinition> cir) {
        cir.setReturnValue(superflatcore$registerDualHatch(tier, builder, false));
    }

    private static MachineDefinition superflatcore$registerDualHatch(Integer tier,
            MachineBuilder<MachineDefinition, ?> builder, boolean input) {
        int tierIndex = tier;
        // slotRoot drives both capacities. Tier 3 gives slotRoot 4, which shows 16 item slots,
        // while the fluid line shows 4 alongside getTankCapacity(16000, 3).
        int slotRoot = tierIndex + 1;
        String ioName = input ? "Input" : "Output";
        String tooltip =
                input ? "gtceu.machine.dual_hatch.import.tooltip" : "gtceu.machine.dual_hatch.export.tooltip";
        // The input flag alone chooses the name word, abilities, overlay model and first tooltip
        // key, so the two hatches differ only in these.
        return builder.langValue("%s Dual %s Hatch".formatted(GTValues.VNF[tierIndex], ioName))
                .rotationState(RotationState.ALL)
                .abilities(input ? GTMachineUtils.DUAL_INPUT_HATCH_ABILITIES
                        : GTMachineUtils.DUAL_OUTPUT_HATCH_ABILITIES)
                .modelProperty(GTMachineModelProperties.IS_FORMED, false)
                .overlayTieredHullModel(input ? "dual_input_hatch" : "dual_output_hatch")
                .tooltips(Component.m_237115_(tooltip),
                        Component.m_237110_("gtceu.universal.tooltip.item_storage_capacity",
                                slotRoot * slotRoot),
                        Component.m_237110_("gtceu.universal.tooltip.fluid_storage_capacity_mult",
                                slotRoot, DualHatchPartMachine.getTankCapacity(16 * 1000, tierIndex)),
                        Component.m_237115_("gtceu.part_sharing.enabled"))
                .register();
    }
}
