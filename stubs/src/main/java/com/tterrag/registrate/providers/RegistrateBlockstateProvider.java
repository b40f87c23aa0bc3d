// Stand-in for Registrate's RegistrateBlockstateProvider (data generation, not run here).
package com.tterrag.registrate.providers;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.BlockModelProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.client.model.generators.VariantBlockStateBuilder;

public interface RegistrateBlockstateProvider {
    void simpleBlock(Block block, ModelFile model);

    BlockModelProvider models();

    VariantBlockStateBuilder getVariantBuilder(Block block);
}
