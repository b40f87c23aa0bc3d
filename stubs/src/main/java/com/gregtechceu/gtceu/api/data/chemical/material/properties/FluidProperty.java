// Stand-in for GTCEu's FluidProperty: the material has a fluid form.
package com.gregtechceu.gtceu.api.data.chemical.material.properties;

public class FluidProperty implements IMaterialProperty {
}
