/*
 * Adjusts two existing GTCEu materials during the material event: Netherite is given a
 * BlastProperty built from 2000, and Naquadria gains the GENERATE_FRAME flag.
 */
package com.ralrinix.superflatcore.integration.gtceu;

import com.gregtechceu.gtceu.api.data.chemical.material.event.MaterialEvent;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialFlags;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.BlastProperty;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.PropertyKey;
import com.gregtechceu.gtceu.common.data.GTMaterials;

public final class SFMaterialProperties {

    private SFMaterialProperties() {
    }

    public static void registerProperties(MaterialEvent event) {
        GTMaterials.Netherite.setProperty(PropertyKey.BLAST, new BlastProperty(2000));
        GTMaterials.Naquadria.addFlags(MaterialFlags.GENERATE_FRAME);
    }
}
