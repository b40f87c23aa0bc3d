/*
 * Registers a GTCEu addon under the superflatcore mod id that uses the mod's shared registrate
 * and, when GTCEu initializes addons, recolors the Steel material to 0xB2B2B2.
 */
package com.ralrinix.superflatcore.integration.gtceu;

import com.gregtechceu.gtceu.api.addon.GTAddon;
import com.gregtechceu.gtceu.api.addon.IGTAddon;
import com.gregtechceu.gtceu.api.registry.registrate.GTRegistrate;
import com.gregtechceu.gtceu.common.data.GTMaterials;
import com.ralrinix.superflatcore.registry.SFRegistrate;

@GTAddon
public class SteelColorGTAddon implements IGTAddon {

    @Override
    public GTRegistrate getRegistrate() {
        return SFRegistrate.REGISTRATE;
    }

    @Override
    public void initializeAddon() {
        GTMaterials.Steel.setMaterialARGB(0xB2B2B2);
    }

    @Override
    public String addonModId() {
        return "superflatcore";
    }
}
