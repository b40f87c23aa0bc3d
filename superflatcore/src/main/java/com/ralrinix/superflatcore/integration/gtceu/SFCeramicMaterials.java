/*
 * Registers the naquadah oxide ceramic material with GTCEu when given a MaterialEvent, and defines
 * the custom material flag it carries. The material is an ingot material made of one naquadah and
 * one oxygen. It generates plates and carries the raw ceramic block flag, and it opts out of
 * decomposition, smelting, working and block crafting recipes.
 */
package com.ralrinix.superflatcore.integration.gtceu;

import com.gregtechceu.gtceu.GTCEu;
import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.chemical.material.event.MaterialEvent;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialFlag;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialFlags;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialIconSet;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.PropertyKey;
import com.gregtechceu.gtceu.common.data.GTMaterials;

public final class SFCeramicMaterials {

    /**
     * A material can take this flag only if it has the ingot property, which the builder below
     * supplies through ingot().
     */
    private static final MaterialFlag GENERATE_RAW_CERAMIC_BLOCK = new MaterialFlag.Builder(
            "generate_raw_ceramic_block")
            .requireProps(PropertyKey.INGOT)
            .build();

    /**
     * This stays null until registerMaterials runs, and it is reassigned on each call.
     */
    public static Material NAQUADAH_OXIDE_CERAMIC;

    private SFCeramicMaterials() {
    }

    public static void registerMaterials(MaterialEvent event) {
        NAQUADAH_OXIDE_CERAMIC = new Material.Builder(GTCEu.id("naquadah_oxide_ceramic"))
                .ingot()
                .color(0x26382B)
                .iconSet(MaterialIconSet.BRIGHT)
                .components(GTMaterials.Naquadah, 1, GTMaterials.Oxygen, 1)
                .formula("NqO", false)
                .flags(MaterialFlags.GENERATE_PLATE,
                        GENERATE_RAW_CERAMIC_BLOCK,
                        MaterialFlags.DISABLE_DECOMPOSITION,
                        MaterialFlags.NO_SMELTING,
                        MaterialFlags.NO_WORKING,
                        MaterialFlags.EXCLUDE_BLOCK_CRAFTING_RECIPES)
                .buildAndRegister();
    }
}
