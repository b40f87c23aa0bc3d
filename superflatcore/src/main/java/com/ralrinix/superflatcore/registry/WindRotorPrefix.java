/*
 * Defines a wind rotor tag prefix that produces one item per qualifying material, built by
 * WindRotorItem and limited to a stack size of one. register creates the prefix at most once, and
 * canGenerateFor decides which materials get an item.
 */
package com.ralrinix.superflatcore.registry;

import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialFlag;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialFlags;
import com.gregtechceu.gtceu.api.data.chemical.material.info.MaterialIconType;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.PropertyKey;
import com.gregtechceu.gtceu.api.data.tag.TagPrefix;
import com.ralrinix.superflatcore.item.WindRotorItem;

public final class WindRotorPrefix {
    private static final MaterialIconType ICON_TYPE = new MaterialIconType("windRotor");
    public static TagPrefix WIND_ROTOR;

    private WindRotorPrefix() {
    }

    /**
     * A material qualifies only if it has rotor stats, generates both bolts/screws and plates, and
     * is not a gem. For example, a gem with rotor stats still gets no wind rotor.
     */
    public static boolean canGenerateFor(Material material) {
        return material.hasProperty(PropertyKey.ROTOR) && material.hasFlags(new MaterialFlag[]{MaterialFlags.GENERATE_BOLT_SCREW, MaterialFlags.GENERATE_PLATE}) && !material.hasProperty(PropertyKey.GEM);
    }

    public static void register() {
        // The null guard makes repeated calls harmless, because only the first call builds the
        // prefix.
        if (WIND_ROTOR == null) {
            WIND_ROTOR = (new TagPrefix("wind_rotor")).idPattern("%s_wind_rotor").defaultTagPath("wind_rotors/%s").unformattedTagPath("wind_rotors").langValue("%s Wind Rotor").materialAmount(29030400L).maxStackSize(1).materialIconType(ICON_TYPE).unificationEnabled(true).generateItem(true).itemConstructor(WindRotorItem::new).generationCondition(WindRotorPrefix::canGenerateFor);
        }
    }
}
