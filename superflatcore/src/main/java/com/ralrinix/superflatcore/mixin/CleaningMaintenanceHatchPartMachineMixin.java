/*
 * Widens the cleanroom types a GregTech cleaning maintenance hatch provides. The collection passed
 * to DummyCleanroom.createForTypes in the hatch constructor is rewritten before that call.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.machine.multiblock.CleanroomType;
import com.gregtechceu.gtceu.common.machine.multiblock.part.CleaningMaintenanceHatchPartMachine;

import java.util.Collection;
import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(value = CleaningMaintenanceHatchPartMachine.class, remap = false)
public class CleaningMaintenanceHatchPartMachineMixin {
    @ModifyArg(
            method = "<init>",
            at =
                    @At(
                            value = "INVOKE",
                            target = "Lcom/gregtechceu/gtceu/api/machine/multiblock/DummyCleanroom;createForTypes(Ljava/util/Collection;)Lcom/gregtechceu/gtceu/api/machine/multiblock/DummyCleanroom;"
                            ),
            index = 0,
            remap = false)
    private Collection<CleanroomType> superflatcore$includeCleanroomForSterileHatch(Collection<CleanroomType> cleanroomTypes) {
        // A collection containing STERILE_CLEANROOM is replaced by exactly CLEANROOM and
        // STERILE_CLEANROOM, so a sterile hatch also counts as a plain cleanroom. Any other types
        // in that collection are dropped. Collections without the sterile type pass through
        // unchanged.
        if (cleanroomTypes.contains(CleanroomType.STERILE_CLEANROOM)) {
            return List.of(CleanroomType.CLEANROOM, CleanroomType.STERILE_CLEANROOM);
        }

        return cleanroomTypes;
    }
}
