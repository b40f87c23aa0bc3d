// Stand-in for GTCEu's IMaterialProperty: a property a material carries.
package com.gregtechceu.gtceu.api.data.chemical.material.properties;

public interface IMaterialProperty {
}
