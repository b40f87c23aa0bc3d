// Stand-in for GTCEu's MaterialFlag: a named flag that may require properties of the material carrying it.
package com.gregtechceu.gtceu.api.data.chemical.material.info;

import com.gregtechceu.gtceu.api.data.chemical.material.properties.PropertyKey;

import java.util.List;

public class MaterialFlag {
    public final String name;
    public final List<PropertyKey<?>> requiredProperties;

    private MaterialFlag(String name, List<PropertyKey<?>> requiredProperties) {
        this.name = name;
        this.requiredProperties = requiredProperties;
    }

    /** Flags are the same when their names are (a script may make the flag a mod also makes). */
    @Override
    public boolean equals(Object other) {
        return other instanceof MaterialFlag flag && flag.name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }

    public static class Builder {
        private final String name;
        private List<PropertyKey<?>> requiredProperties = List.of();

        public Builder(String name) {
            this.name = name;
        }

        public Builder requireProps(PropertyKey<?>... keys) {
            requiredProperties = List.of(keys);
            return this;
        }

        public MaterialFlag build() {
            return new MaterialFlag(name, requiredProperties);
        }
    }
}
