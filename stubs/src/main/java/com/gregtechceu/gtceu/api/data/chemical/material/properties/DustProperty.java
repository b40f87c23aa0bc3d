// Stand-in for GTCEu's DustProperty: the material has a dust form.
package com.gregtechceu.gtceu.api.data.chemical.material.properties;

public class DustProperty implements IMaterialProperty {
}
