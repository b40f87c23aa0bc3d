/*
 * Hooks AE2 pattern provider drops so that held material is reported to
 * MekanismRadiationIntegration at the provider's position. At the start of addDrops it first
 * requires a server level. It then passes each GenericStack in sendList one at a time, and the
 * whole return inventory in one call.
 */
package com.ralrinix.superflatcore.mixin;

import appeng.api.stacks.GenericStack;
import appeng.helpers.patternprovider.PatternProviderLogic;
import appeng.helpers.patternprovider.PatternProviderLogicHost;
import appeng.helpers.patternprovider.PatternProviderReturnInventory;

import com.ralrinix.superflatcore.integration.mekanism.MekanismRadiationIntegration;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = PatternProviderLogic.class, remap = false)
public abstract class AE2PatternProviderLogicMixin {
    /**
     * host supplies the owning block entity, and through it the level and position.
     */
    @Shadow
    @Final
    private PatternProviderLogicHost host;

    /**
     * sendList and returnInv are the two holdings this hook inspects. The hook only reads them and
     * never adds or removes entries.
     */
    @Shadow
    @Final
    private List<GenericStack> sendList;

    @Shadow
    @Final
    private PatternProviderReturnInventory returnInv;

    @Inject(method = "addDrops", at = @At("HEAD"), remap = false)
    private void superflatcore$radiateStoredFluid(List<ItemStack> drops, CallbackInfo ci) {
        BlockEntity blockEntity = host.getBlockEntity();
        // On a client level, or with no level, the method returns early, so none of the radiation
        // calls below run.
        if (!(blockEntity.m_58904_() instanceof ServerLevel server)) {
            return;
        }

        // sendList is a plain list, so each stack goes to the per-stack method. returnInv is an
        // inventory, so it goes to the inventory variant.
        for (GenericStack stack : sendList) {
            MekanismRadiationIntegration.radiateRadioactiveAeStack(server, blockEntity.m_58899_(), stack);
        }
        MekanismRadiationIntegration.radiateRadioactiveAeInventory(server, blockEntity.m_58899_(), returnInv);
    }
}
