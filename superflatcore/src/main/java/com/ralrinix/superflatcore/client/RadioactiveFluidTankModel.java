package com.ralrinix.superflatcore.client;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraftforge.client.model.BakedModelWrapper;

/**
 * The baked model of the radioactive fluid tank: wraps the model baked from its blockstate.
 */
public final class RadioactiveFluidTankModel extends BakedModelWrapper<BakedModel> {
    private RadioactiveFluidTankModel(BakedModel originalModel) {
        super(originalModel);
    }

    /**
     * Wraps originalModel without overriding anything, so it renders exactly like the wrapped
     * model.
     */
    public static RadioactiveFluidTankModel standard(BakedModel originalModel) {
        return new RadioactiveFluidTankModel(originalModel);
    }
}
