package com.ralrinix.superflatcore.cover;

import com.gregtechceu.gtceu.api.cover.CoverDefinition;
import com.gregtechceu.gtceu.api.cover.ICoverable;

import net.minecraft.core.Direction;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;

/**
 * GTCEu's infinite water cover without its limit: every tick the machine ticks, fills it with as much water as it
 * takes (the air intake's way of supplying, with water).
 */
public class SuperInfiniteWaterCover extends AirIntakeCover {
    public SuperInfiniteWaterCover(CoverDefinition definition, ICoverable coverHolder, Direction attachedSide) {
        super(definition, coverHolder, attachedSide, Integer.MAX_VALUE);
    }

    @Override
    protected FluidStack supply() {
        return new FluidStack(Fluids.f_76193_, Integer.MAX_VALUE);
    }
}
