// Stand-in for GTCEu's CleaningMaintenanceHatchPartMachine: a full-auto maintenance hatch that gives its
// controller an always-clean cleanroom of its type.
package com.gregtechceu.gtceu.common.machine.multiblock.part;

import com.gregtechceu.gtceu.api.capability.ICleanroomReceiver;
import com.gregtechceu.gtceu.api.machine.IMachineBlockEntity;
import com.gregtechceu.gtceu.api.machine.feature.ICleanroomProvider;
import com.gregtechceu.gtceu.api.machine.feature.multiblock.IMultiController;
import com.gregtechceu.gtceu.api.machine.multiblock.CleanroomType;
import com.gregtechceu.gtceu.api.machine.multiblock.DummyCleanroom;

import java.util.Collections;

public class CleaningMaintenanceHatchPartMachine extends MaintenanceHatchPartMachine {
    private final ICleanroomProvider dummyCleanroom;
    private final CleanroomType cleanroomType;

    public CleaningMaintenanceHatchPartMachine(IMachineBlockEntity holder, CleanroomType cleanroomType) {
        super(holder, false);
        this.dummyCleanroom = DummyCleanroom.createForTypes(Collections.singletonList(cleanroomType));
        this.cleanroomType = cleanroomType;
    }

    @Override
    public boolean isFullAuto() {
        return true;
    }

    @Override
    public byte startProblems() {
        return NO_PROBLEMS;
    }

    public CleanroomType getCleanroomType() {
        return cleanroomType;
    }

    @Override
    public void addedToController(IMultiController controller) {
        super.addedToController(controller);
        if (controller instanceof ICleanroomReceiver receiver) receiver.setCleanroom(dummyCleanroom);
    }
}
