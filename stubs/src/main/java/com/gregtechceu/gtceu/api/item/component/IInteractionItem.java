// Stand-in for GTCEu's IInteractionItem: a ComponentItem behaviour that handles using the item.
package com.gregtechceu.gtceu.api.item.component;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

public interface IInteractionItem extends IItemComponent {
    default InteractionResult onItemUseFirst(ItemStack itemStack, UseOnContext context) {
        return InteractionResult.PASS;
    }
}
