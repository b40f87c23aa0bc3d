// Stand-in for GTCEu's GTToolType: a kind of GT tool, its crafting symbol and, for electric tools, its tier.
package com.gregtechceu.gtceu.api.item.tool;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class GTToolType {
    private static final Map<String, GTToolType> TYPES = new LinkedHashMap<>();

    public static final GTToolType PICKAXE = new GTToolType("pickaxe", ' ', -1);
    public static final GTToolType SAW = new GTToolType("saw", 's', -1);
    public static final GTToolType HARD_HAMMER = new GTToolType("hammer", 'h', -1);
    public static final GTToolType SOFT_MALLET = new GTToolType("mallet", 'r', -1);
    public static final GTToolType WRENCH = new GTToolType("wrench", 'w', -1);
    public static final GTToolType FILE = new GTToolType("file", 'f', -1);
    public static final GTToolType CROWBAR = new GTToolType("crowbar", 'c', -1);
    public static final GTToolType SCREWDRIVER = new GTToolType("screwdriver", 'd', -1);
    public static final GTToolType MORTAR = new GTToolType("mortar", 'm', -1);
    public static final GTToolType WIRE_CUTTER = new GTToolType("wire_cutter", 'x', -1);
    public static final GTToolType KNIFE = new GTToolType("knife", 'k', -1);
    public static final GTToolType DRILL_LV = new GTToolType("lv_drill", ' ', 1);

    public final String name;
    public final char symbol;
    public final int electricTier;

    public GTToolType(String name, char symbol, int electricTier) {
        this.name = name;
        this.symbol = symbol;
        this.electricTier = electricTier;
        TYPES.put(name, this);
    }

    /**
     * This lists only the types this stub defines. GTCEu's class also defines many others, such as
     * the sword, axe and shovel.
     */
    public static Map<String, GTToolType> getTypes() {
        return Collections.unmodifiableMap(TYPES);
    }

    @Override
    public String toString() {
        return name;
    }
}
