// Stand-in for LowDragLib's ManagedFieldHolder: the holder of a class's managed (@Persisted, @DescSynced) fields;
// machines declare one, nothing here syncs or saves through it.
package com.lowdragmc.lowdraglib.syncdata.field;

public class ManagedFieldHolder {
    public ManagedFieldHolder(Class<?> clazz) {
    }

    public ManagedFieldHolder(Class<?> clazz, ManagedFieldHolder parent) {
    }
}
