// Stand-in for GTCEu's IMultiController: a multiblock controller, its structure state and parts.
package com.gregtechceu.gtceu.api.machine.feature.multiblock;

import com.gregtechceu.gtceu.api.capability.IParallelHatch;
import com.gregtechceu.gtceu.api.pattern.MultiblockState;

import java.util.List;
import java.util.Optional;

public interface IMultiController {
    boolean isFormed();

    MultiblockState getMultiblockState();

    List<IMultiPart> getParts();

    boolean checkPattern();

    void onStructureFormed();

    void onStructureInvalid();

    default Optional<IParallelHatch> getParallelHatch() {
        return getParts().stream().filter(IParallelHatch.class::isInstance).map(IParallelHatch.class::cast).findFirst();
    }
}
