/*
 * Replaces the second energy supplier that ItemAtomicDisassembler's constructor passes to the
 * ItemEnergized constructor, setting a fixed capacity.
 */
package com.ralrinix.superflatcore.mixin;

import mekanism.api.math.FloatingLong;
import mekanism.api.math.FloatingLongSupplier;
import mekanism.common.item.gear.ItemAtomicDisassembler;
import mekanism.common.util.UnitDisplayUtils;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(value = ItemAtomicDisassembler.class, remap = false)
public abstract class MekanismAtomicDisassemblerMixin {
    @ModifyArg(
        method = "<init>",
        at = @At(
            value = "INVOKE",
            target = "Lmekanism/common/item/ItemEnergized;<init>(Lmekanism/api/math/FloatingLongSupplier;Lmekanism/api/math/FloatingLongSupplier;Lnet/minecraft/world/item/Item$Properties;)V"
        ),
        index = 1,
        remap = false
    )
    private static FloatingLongSupplier superflatcore$setEnergyCapacity(final FloatingLongSupplier original) {
        // 3,250,000 is given in Forge Energy and converted into Mekanism's own unit through
        // UnitDisplayUtils. The supplier builds this value again on each call.
        return () -> UnitDisplayUtils.EnergyUnit.FORGE_ENERGY.convertFrom(FloatingLong.createConst(3_250_000L));
    }
}
