// Stand-in for Industrial Foregoing's LatexProcessingUnitTile: its latex input tank takes Industrial Foregoing's
// latex only (the filter is the constructor's lambda, lambda$new$0).
package com.buuz135.industrial.block.core.tile;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.registries.ForgeRegistries;

public class LatexProcessingUnitTile {
    private final FluidTank latex;

    public LatexProcessingUnitTile() {
        this.latex = new FluidTank(8000, LatexProcessingUnitTile::lambda$new$0);
    }

    private static boolean lambda$new$0(FluidStack fluidStack) {
        return fluidStack.getFluid() == ForgeRegistries.FLUIDS.getValue(new ResourceLocation("industrialforegoing", "latex"));
    }

    public FluidTank getLatex() {
        return latex;
    }
}
