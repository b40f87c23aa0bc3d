// Stand-in for GTCEu's MachineRenderState: the model properties of a machine and their values.
package com.gregtechceu.gtceu.api.machine;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public final class MachineRenderState {
    private final Map<Property<?>, Comparable<?>> values;

    public MachineRenderState(Map<Property<?>, Comparable<?>> values) {
        this.values = values;
    }

    /** setValue */
    public <T extends Comparable<T>, V extends T> MachineRenderState m_61124_(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return new MachineRenderState(changed);
    }
}
