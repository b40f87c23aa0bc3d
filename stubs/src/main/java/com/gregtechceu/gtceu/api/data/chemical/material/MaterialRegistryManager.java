// Stand-in for GTCEu's material registry manager: every registered material, by id.
package com.gregtechceu.gtceu.api.data.chemical.material;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class MaterialRegistryManager {
    private final Map<ResourceLocation, Material> materials = new LinkedHashMap<>();

    public void register(Material material) {
        if (materials.putIfAbsent(material.getResourceLocation(), material) != null) {
            throw new IllegalStateException("Material " + material + " is already registered");
        }
    }

    public Collection<Material> getRegisteredMaterials() {
        return Collections.unmodifiableCollection(materials.values());
    }

    public Material getMaterial(ResourceLocation id) {
        return materials.get(id);
    }
}
