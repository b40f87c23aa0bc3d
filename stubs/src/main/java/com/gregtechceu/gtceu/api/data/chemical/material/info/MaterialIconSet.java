// Stand-in for GTCEu's MaterialIconSet: the texture set of a material's parts.
package com.gregtechceu.gtceu.api.data.chemical.material.info;

public class MaterialIconSet {
    public static final MaterialIconSet DULL = new MaterialIconSet("dull");
    public static final MaterialIconSet METALLIC = new MaterialIconSet("metallic");
    public static final MaterialIconSet SHINY = new MaterialIconSet("shiny");
    public static final MaterialIconSet BRIGHT = new MaterialIconSet("bright");
    public static final MaterialIconSet FLUID = new MaterialIconSet("fluid");

    public final String name;

    public MaterialIconSet(String name) {
        this.name = name;
    }
}
