// Stand-in for GTCEu's ICleanroomProvider: a cleanroom, its types and whether it is clean.
package com.gregtechceu.gtceu.api.machine.feature;

import com.gregtechceu.gtceu.api.machine.multiblock.CleanroomType;

import java.util.Set;

public interface ICleanroomProvider {
    Set<CleanroomType> getTypes();

    boolean isClean();
}
