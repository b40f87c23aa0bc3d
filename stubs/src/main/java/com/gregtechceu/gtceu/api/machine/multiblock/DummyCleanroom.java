// Stand-in for GTCEu's DummyCleanroom: an always-clean cleanroom of given types (what cleaning hatches provide).
package com.gregtechceu.gtceu.api.machine.multiblock;

import com.gregtechceu.gtceu.api.machine.feature.ICleanroomProvider;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class DummyCleanroom implements ICleanroomProvider {
    private final Set<CleanroomType> types;

    private DummyCleanroom(Collection<CleanroomType> types) {
        this.types = new LinkedHashSet<>(types);
    }

    public static DummyCleanroom createForTypes(Collection<CleanroomType> types) {
        return new DummyCleanroom(types);
    }

    @Override
    public Set<CleanroomType> getTypes() {
        return types;
    }

    @Override
    public boolean isClean() {
        return true;
    }
}
