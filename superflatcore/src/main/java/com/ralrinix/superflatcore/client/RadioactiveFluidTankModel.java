package com.ralrinix.superflatcore.client;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.BakedModelWrapper;

/**
 * The baked model of the radioactive fluid tank: wraps the model baked from its blockstate.
 */
public final class RadioactiveFluidTankModel extends BakedModelWrapper<BakedModel> {
    private RadioactiveFluidTankModel(BakedModel originalModel) {
        super(originalModel);
    }

    public static RadioactiveFluidTankModel standard(BakedModel originalModel) {
        return new RadioactiveFluidTankModel(originalModel);
    }

    @Override
    public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) {
        return originalModel.m_213637_(state, side, random);
    }
}
