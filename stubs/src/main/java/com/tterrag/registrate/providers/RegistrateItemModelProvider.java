// Stand-in for Registrate's RegistrateItemModelProvider (data generation, not run here).
package com.tterrag.registrate.providers;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.generators.ModelFile;

public interface RegistrateItemModelProvider {
    ModelFile withExistingParent(String name, ResourceLocation parent);

    /** An id in the mod's namespace. */
    ResourceLocation modLoc(String name);
}
