// Stand-in for GTCEu's OreProperty: the material has ores; keeps its byproducts.
package com.gregtechceu.gtceu.api.data.chemical.material.properties;

import com.gregtechceu.gtceu.api.data.chemical.material.Material;

import java.util.ArrayList;
import java.util.List;

public class OreProperty implements IMaterialProperty {
    private final List<Material> oreByProducts = new ArrayList<>();

    public void setOreByProducts(Material... materials) {
        oreByProducts.clear();
        oreByProducts.addAll(List.of(materials));
    }
}
