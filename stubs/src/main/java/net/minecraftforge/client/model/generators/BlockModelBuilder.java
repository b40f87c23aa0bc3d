// Stand-in for Forge's BlockModelBuilder: a generated block model (data generation).
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;

public class BlockModelBuilder extends ModelFile {
    public BlockModelBuilder(ResourceLocation location) {
        super(location);
    }
}
