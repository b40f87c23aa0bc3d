// Stand-in for GTCEu's TooltipBehavior: adds the tooltip lines its consumer writes.
package com.gregtechceu.gtceu.common.item;

import java.util.List;
import java.util.function.Consumer;

import com.gregtechceu.gtceu.api.item.component.IAddInformation;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class TooltipBehavior implements IAddInformation {
    private final Consumer<List<Component>> tooltips;

    public TooltipBehavior(Consumer<List<Component>> tooltips) {
        this.tooltips = tooltips;
    }

    @Override
    public void appendHoverText(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        tooltips.accept(tooltipComponents);
    }
}
