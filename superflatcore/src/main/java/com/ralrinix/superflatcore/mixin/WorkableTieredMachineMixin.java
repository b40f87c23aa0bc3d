/*
 * Changes the fluid tanks that tiered machines create when their definition id path ends in
 * "_compressor" or "_laser_engraver". The slot-count argument (index 1) and the capacity argument
 * (index 2) of each NotifiableFluidTank constructor call are rewritten in both the import and the
 * export handler. Such a machine gets an import tank with one slot and capacity 0. Its export tank
 * becomes one slot of capacity 0, or stays at zero slots if it had none. Every other machine keeps
 * the original arguments.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.machine.WorkableTieredMachine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(value = WorkableTieredMachine.class, remap = false)
public abstract class WorkableTieredMachineMixin {

    @ModifyArg(
            method = "createImportFluidHandler([Ljava/lang/Object;)Lcom/gregtechceu/gtceu/api/machine/trait/NotifiableFluidTank;",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/gregtechceu/gtceu/api/machine/trait/NotifiableFluidTank;<init>(Lcom/gregtechceu/gtceu/api/machine/MetaMachine;IILcom/gregtechceu/gtceu/api/capability/recipe/IO;)V"
            ),
            index = 1,
            remap = false
    )
    private int superflatcore$keepFluidInputSlotAvailable(int slots) {
        // The input side is forced to exactly one slot whatever the original count was: 2 becomes
        // 1, and 0 also becomes 1.
        return superflatcore$hasZeroFluidCapacity() ? 1 : slots;
    }

    @ModifyArg(
            method = "createImportFluidHandler([Ljava/lang/Object;)Lcom/gregtechceu/gtceu/api/machine/trait/NotifiableFluidTank;",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/gregtechceu/gtceu/api/machine/trait/NotifiableFluidTank;<init>(Lcom/gregtechceu/gtceu/api/machine/MetaMachine;IILcom/gregtechceu/gtceu/api/capability/recipe/IO;)V"
            ),
            index = 2,
            remap = false
    )
    private int superflatcore$disableSmallMachineInputTankCapacity(int capacity) {
        // A capacity of 0 lets the slot exist while it holds no fluid.
        return superflatcore$hasZeroFluidCapacity() ? 0 : capacity;
    }

    @ModifyArg(
            method = "createExportFluidHandler([Ljava/lang/Object;)Lcom/gregtechceu/gtceu/api/machine/trait/NotifiableFluidTank;",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/gregtechceu/gtceu/api/machine/trait/NotifiableFluidTank;<init>(Lcom/gregtechceu/gtceu/api/machine/MetaMachine;IILcom/gregtechceu/gtceu/api/capability/recipe/IO;)V"
            ),
            index = 1,
            remap = false
    )
    private int superflatcore$keepFluidOutputSlotAvailable(int slots) {
        // Unlike the input side, a zero count stays zero here. For example, 3 becomes 1 but 0
        // stays 0, so a machine without fluid outputs still gets no export slot.
        return superflatcore$hasZeroFluidCapacity() && slots > 0 ? 1 : slots;
    }

    @ModifyArg(
            method = "createExportFluidHandler([Ljava/lang/Object;)Lcom/gregtechceu/gtceu/api/machine/trait/NotifiableFluidTank;",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/gregtechceu/gtceu/api/machine/trait/NotifiableFluidTank;<init>(Lcom/gregtechceu/gtceu/api/machine/MetaMachine;IILcom/gregtechceu/gtceu/api/capability/recipe/IO;)V"
            ),
            index = 2,
            remap = false
    )
    private int superflatcore$disableSmallMachineOutputTankCapacity(int capacity) {
        // This zeroes the capacity even when the slot count stayed 0; with no slots, the capacity
        // has nothing to apply to.
        return superflatcore$hasZeroFluidCapacity() ? 0 : capacity;
    }

    /**
     * This is evaluated again for each of the four argument rewrites, reading the definition id
     * every time.
     */
    private boolean superflatcore$hasZeroFluidCapacity() {
        // It takes only the path part of the definition's resource id, without the namespace.
        String machineId = ((WorkableTieredMachine) (Object) this).getDefinition().getId().m_135815_();
        // Matching is by suffix alone, so any tier whose path ends this way qualifies; a path such
        // as "hv_compressor" matches.
        return machineId.endsWith("_compressor") || machineId.endsWith("_laser_engraver");
    }

}
