// Stand-in for GTCEu's IAddInformation: a ComponentItem behaviour that adds tooltip lines.
package com.gregtechceu.gtceu.api.item.component;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public interface IAddInformation extends IItemComponent {
    void appendHoverText(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced);
}
