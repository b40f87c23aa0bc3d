// Stand-in for Create's FluidTankGenerator: the blockstate generator of tank blocks (data generation, not run here).
package com.simibubi.create.content.fluids.tank;

import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.ConfiguredModel;

public class FluidTankGenerator {
    public <T extends Block> void generate(DataGenContext<Block, T> context, RegistrateBlockstateProvider provider) {
        // Every state gets the single-window model; Create picks a model for each tank shape and
        // window setting.
        provider.getVariantBuilder(context.getEntry()).forAllStates(state -> ConfiguredModel.builder()
                .modelFile(provider.models().getExistingFile(new ResourceLocation("create", "block/fluid_tank/block_single_window")))
                .build());
    }
}
