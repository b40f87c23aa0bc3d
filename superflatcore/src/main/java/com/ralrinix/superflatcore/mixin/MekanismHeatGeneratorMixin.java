/*
 * Makes the heat generator's getEnergySides return every RelativeSide value, as a new array from
 * values() on each call.
 */
package com.ralrinix.superflatcore.mixin;

import mekanism.api.RelativeSide;
import mekanism.generators.common.tile.TileEntityHeatGenerator;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = TileEntityHeatGenerator.class, remap = false)
public abstract class MekanismHeatGeneratorMixin {

    protected RelativeSide[] getEnergySides() {
        return RelativeSide.values();
    }
}
