/*
 * Hooks AE2 interface drops so that stored contents are passed to
 * MekanismRadiationIntegration.radiateRadioactiveAeInventory at the interface's position. It runs
 * at the start of addDrops, before any of that method's own work. The host's block entity supplies
 * the level and position, and the interface's storage supplies the contents.
 */
package com.ralrinix.superflatcore.mixin;

import appeng.helpers.InterfaceLogic;
import appeng.helpers.InterfaceLogicHost;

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

@Mixin(value = InterfaceLogic.class, remap = false)
public abstract class AE2InterfaceLogicMixin {
    /**
     * Shadow of InterfaceLogic's own host field, used to reach the block entity that owns this
     * logic.
     */
    @Shadow
    @Final
    protected InterfaceLogicHost host;

    @Inject(method = "addDrops", at = @At("HEAD"), remap = false)
    private void superflatcore$radiateStoredFluid(List<ItemStack> drops, CallbackInfo ci) {
        BlockEntity blockEntity = host.getBlockEntity();
        // Only a ServerLevel passes. A client level fails the instanceof, and so does a null
        // level, so nothing is radiated in those cases.
        if (blockEntity.m_58904_() instanceof ServerLevel server) {
            MekanismRadiationIntegration.radiateRadioactiveAeInventory(
                    server,
                    blockEntity.m_58899_(),
                    ((InterfaceLogic) (Object) this).getStorage());
        }
    }
}
