// Stand-in for GTCEu's GTFluids: the fluid of every material with a fluid property, registered under the
// material's id (materials whose fluid is another mod's, such as water, make none).
package com.gregtechceu.gtceu.common.data;

import com.gregtechceu.gtceu.api.GTCEuAPI;
import com.gregtechceu.gtceu.api.data.chemical.material.Material;
import com.gregtechceu.gtceu.api.data.chemical.material.properties.PropertyKey;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class GTFluids {
    private GTFluids() {
    }

    public static void generateMaterialFluids() {
        MappedRegistry<Fluid> fluids = (MappedRegistry<Fluid>) BuiltInRegistries.f_257020_;
        if (Fluids.f_76191_ == null) throw new IllegalStateException("Vanilla fluids are not registered");
        for (Material material : GTCEuAPI.materialManager.getRegisteredMaterials()) {
            if (!material.hasProperty(PropertyKey.FLUID)) continue;
            if (fluids.m_7804_(material.getFluidId())) continue;
            Fluid fluid = Registry.m_122965_(fluids, material.getFluidId(), new Fluid());
            fluids.bindTag(material.getFluidTag(), fluid);
        }
    }
}
