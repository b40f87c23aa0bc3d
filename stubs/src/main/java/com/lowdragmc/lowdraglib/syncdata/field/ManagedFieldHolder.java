// Stand-in for LowDragLib's ManagedFieldHolder: the managed (@Persisted, @DescSynced) fields of a class and its
// parent holder.
package com.lowdragmc.lowdraglib.syncdata.field;

import com.lowdragmc.lowdraglib.syncdata.annotation.DescSynced;
import com.lowdragmc.lowdraglib.syncdata.annotation.Persisted;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ManagedFieldHolder {
    private final Class<?> clazz;
    private final List<Field> fields = new ArrayList<>();

    public ManagedFieldHolder(Class<?> clazz) {
        this(clazz, null);
    }

    public ManagedFieldHolder(Class<?> clazz, ManagedFieldHolder parent) {
        this.clazz = clazz;
        if (parent != null) fields.addAll(parent.fields);
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(Persisted.class) || field.isAnnotationPresent(DescSynced.class)) fields.add(field);
        }
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public List<Field> getFields() {
        return fields;
    }
}
