// Stand-in for GTCEu's MaterialEntry: a tag prefix and a material, naming one material part.
package com.gregtechceu.gtceu.api.data.chemical.material.stack;

import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;

public record MaterialEntry(TagPrefix tagPrefix, Material material) {
}
