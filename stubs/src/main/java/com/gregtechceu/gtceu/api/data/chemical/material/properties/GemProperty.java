// Stand-in for GTCEu's GemProperty: the material has a gem form.
package com.gregtechceu.gtceu.api.data.chemical.material.properties;

public class GemProperty implements IMaterialProperty {
}
