/*
 * Overwrites the infinity cell's per-key limit: fluid keys get a fixed cap 807 below
 * Long.MAX_VALUE, and every other key gets Long.MAX_VALUE.
 */
package com.ralrinix.superflatcore.mixin.diamondcore.extendedae;

import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEKey;

import com.glodblock.github.extendedae.common.items.InfinityCell;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(InfinityCell.class)
public class MixinInfinityCell {
    @Overwrite(remap = false)
    public static long getAsIntMax(AEKey key){
        if (key instanceof AEFluidKey) {
            return 9223372036854775000L;
        }
        return Long.MAX_VALUE;
    }
}
