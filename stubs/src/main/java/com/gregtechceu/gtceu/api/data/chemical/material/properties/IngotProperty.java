// Stand-in for GTCEu's IngotProperty: the material has a ingot form.
package com.gregtechceu.gtceu.api.data.chemical.material.properties;

public class IngotProperty implements IMaterialProperty {
}
