// Stand-in for GTCEu's MaterialFlags: the flags that decide which parts a material generates.
package com.gregtechceu.gtceu.api.data.chemical.material.info;

import com.gregtechceu.gtceu.api.data.chemical.material.properties.PropertyKey;

public final class MaterialFlags {
    public static final MaterialFlag DISABLE_DECOMPOSITION = new MaterialFlag.Builder("disable_decomposition").build();
    public static final MaterialFlag EXCLUDE_BLOCK_CRAFTING_RECIPES = new MaterialFlag.Builder("exclude_block_crafting_recipes").build();
    public static final MaterialFlag NO_SMELTING = new MaterialFlag.Builder("no_smelting").build();
    public static final MaterialFlag NO_WORKING = new MaterialFlag.Builder("no_working").build();
    public static final MaterialFlag GENERATE_PLATE = new MaterialFlag.Builder("generate_plate").requireProps(PropertyKey.DUST).build();
    public static final MaterialFlag GENERATE_ROD = new MaterialFlag.Builder("generate_rod").requireProps(PropertyKey.DUST).build();
    public static final MaterialFlag GENERATE_LONG_ROD = new MaterialFlag.Builder("generate_long_rod").requireProps(PropertyKey.DUST).build();
    public static final MaterialFlag GENERATE_BOLT_SCREW = new MaterialFlag.Builder("generate_bolt_screw").requireProps(PropertyKey.DUST).build();
    /**
     * These flags carry only required properties; in GTCEu some also require other flags (a gear
     * needs plate and rod), which this stub does not pull in.
     */
    public static final MaterialFlag GENERATE_GEAR = new MaterialFlag.Builder("generate_gear").requireProps(PropertyKey.DUST).build();
    public static final MaterialFlag GENERATE_SPRING = new MaterialFlag.Builder("generate_spring").requireProps(PropertyKey.INGOT).build();
    public static final MaterialFlag GENERATE_FRAME = new MaterialFlag.Builder("generate_frame").requireProps(PropertyKey.DUST).build();

    private MaterialFlags() {
    }
}
