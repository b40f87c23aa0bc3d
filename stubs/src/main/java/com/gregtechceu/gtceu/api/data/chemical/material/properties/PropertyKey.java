// Stand-in for GTCEu's PropertyKey: the key of a material property and the property's type.
package com.gregtechceu.gtceu.api.data.chemical.material.properties;

public class PropertyKey<T extends IMaterialProperty> {
    public static final PropertyKey<DustProperty> DUST = new PropertyKey<>("dust", DustProperty.class);
    public static final PropertyKey<IngotProperty> INGOT = new PropertyKey<>("ingot", IngotProperty.class);
    public static final PropertyKey<GemProperty> GEM = new PropertyKey<>("gem", GemProperty.class);
    public static final PropertyKey<FluidProperty> FLUID = new PropertyKey<>("fluid", FluidProperty.class);
    public static final PropertyKey<OreProperty> ORE = new PropertyKey<>("ore", OreProperty.class);
    public static final PropertyKey<BlastProperty> BLAST = new PropertyKey<>("blast", BlastProperty.class);
    public static final PropertyKey<RotorProperty> ROTOR = new PropertyKey<>("rotor", RotorProperty.class);
    public static final PropertyKey<WireProperties> WIRE = new PropertyKey<>("wire", WireProperties.class);
    public static final PropertyKey<ToolProperty> TOOL = new PropertyKey<>("tool", ToolProperty.class);

    public final String name;
    public final Class<T> type;

    private PropertyKey(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public T cast(IMaterialProperty property) {
        return type.cast(property);
    }

    @Override
    public String toString() {
        return name;
    }
}
