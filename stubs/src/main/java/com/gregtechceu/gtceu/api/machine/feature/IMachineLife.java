// Stand-in for GTCEu's IMachineLife: a machine told when it is placed.
package com.gregtechceu.gtceu.api.machine.feature;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface IMachineLife {
    default void onMachinePlaced(LivingEntity player, ItemStack stack) {
    }
}
