// Stand-in for Forge's BlockModelProvider (data generation, not run here).
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;

public interface BlockModelProvider {
    ModelFile.ExistingModelFile getExistingFile(ResourceLocation location);

    BlockModelBuilder cubeAll(String name, ResourceLocation texture);

    BlockModelBuilder cross(String name, ResourceLocation cross);
}
