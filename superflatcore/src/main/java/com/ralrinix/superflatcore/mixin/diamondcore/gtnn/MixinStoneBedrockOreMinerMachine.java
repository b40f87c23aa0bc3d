/*
 * Keeps banned items out of the stone bedrock ore miner's filter, both when a stack is checked and
 * when the stored filter is read.
 */
package com.ralrinix.superflatcore.mixin.diamondcore.gtnn;

import com.ralrinix.superflatcore.compat.diamondcore.gtnn.GTNNBedrockOreMinerRestrictions;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "dev.arbor.gtnn.common.machine.StoneBedrockOreMinerMachine", remap = false)
public abstract class MixinStoneBedrockOreMinerMachine {
  @Inject(
      method = "_init_$lambda$0",
      at = @At("HEAD"),
      cancellable = true,
      remap = false)
  private static void oritongsdiamondcore$rejectBannedFilterItems(
      ItemStack item,
      CallbackInfoReturnable<Boolean> cir) {
    // Forcing false before the lambda body runs rejects banned stacks; every other stack gets the
    // lambda's own answer.
    if (GTNNBedrockOreMinerRestrictions.isBanned(item)) {
      cir.setReturnValue(false);
    }
  }

  @Inject(
      method = "getFilter",
      at = @At("RETURN"),
      cancellable = true,
      remap = false)
  private void oritongsdiamondcore$invalidateBannedExistingFilters(
      CallbackInfoReturnable<Item> cir) {
    // A banned item already held as the filter is reported as null, so callers of getFilter see no
    // filter.
    if (GTNNBedrockOreMinerRestrictions.isBanned(cir.getReturnValue())) {
      cir.setReturnValue(null);
    }
  }
}
