/*
 * Makes four fluid container item classes implement Mekanism's IModeItem, giving the Tinkers tank,
 * GregTech drum, quantum tank and component items scroll-driven mode switching. No state is held
 * here. Each override forwards its arguments unchanged to ContainerBucketMode, which owns all the
 * rules.
 */
package com.ralrinix.superflatcore.mixin;

import com.gregtechceu.gtceu.api.item.ComponentItem;
import com.gregtechceu.gtceu.api.item.DrumMachineItem;
import com.gregtechceu.gtceu.api.item.QuantumTankMachineItem;
import com.ralrinix.superflatcore.integration.mekanism.ContainerBucketMode;

import mekanism.common.item.interfaces.IModeItem;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;

import slimeknights.tconstruct.smeltery.item.TankItem;

@Mixin(value = {
        TankItem.class,
        DrumMachineItem.class,
        QuantumTankMachineItem.class,
        ComponentItem.class
}, remap = false)
public abstract class FluidContainerModeItemMixin implements IModeItem {

    // Slot support is decided per stack, so component items that are not fluid containers can be
    // refused there.
    @Override
    public boolean supportsSlotType(ItemStack stack, EquipmentSlot type) {
        return ContainerBucketMode.supportsSlot(stack, type);
    }

    // shift is passed through as given; any wrapping or clamping of the mode index is left to
    // ContainerBucketMode.
    @Override
    public void changeMode(Player player, ItemStack stack, int shift, DisplayChange displayChange) {
        ContainerBucketMode.changeMode(player, stack, shift, displayChange);
    }

    @Override
    public Component getScrollTextComponent(ItemStack stack) {
        return ContainerBucketMode.getScrollText(stack);
    }
}
