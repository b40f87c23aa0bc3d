// Stand-in for GTCEu's MaterialIconType: the texture kind of a tag prefix's items.
package com.gregtechceu.gtceu.api.data.chemical.material.info;

public class MaterialIconType {
    public final String name;

    public MaterialIconType(String name) {
        this.name = name;
    }
}
