// Stand-in for GTCEu's GregTechKubeJSPlugin: binds GTCEu's classes into KubeJS scripts.
package com.gregtechceu.gtceu.integration.kjs;

import com.gregtechceu.gtceu.common.data.GTMaterials;
import com.gregtechceu.gtceu.common.data.GTRecipeModifiers;
import com.gregtechceu.gtceu.common.data.GTRecipeTypes;

import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.script.BindingsEvent;

public class GregTechKubeJSPlugin extends KubeJSPlugin {
    @Override
    public void registerBindings(BindingsEvent event) {
        // Only three classes are bound in this stub; GTCEu's plugin binds many more.
        event.add("GTMaterials", GTMaterials.class);
        event.add("GTRecipeTypes", GTRecipeTypes.class);
        event.add("GTRecipeModifiers", GTRecipeModifiers.class);
    }
}
