// Stand-in for GTCEu's ComponentItem: an item whose behaviour comes from its attached components.
package com.gregtechceu.gtceu.api.item;

import java.util.ArrayList;
import java.util.List;

import com.gregtechceu.gtceu.api.item.component.IAddInformation;
import com.gregtechceu.gtceu.api.item.component.IInteractionItem;
import com.gregtechceu.gtceu.api.item.component.IItemComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Only tooltip text and onItemUseFirst are routed to components in this stub; GTCEu's
 * ComponentItem also forwards other item callbacks, such as use and useOn, to its components.
 */
public class ComponentItem extends Item {
    protected final List<IItemComponent> components = new ArrayList<>();

    protected ComponentItem(Item.Properties properties) {
        super(properties);
    }

    public static ComponentItem create(Item.Properties properties) {
        return new ComponentItem(properties);
    }

    public void attachComponents(IItemComponent... itemComponents) {
        components.addAll(List.of(itemComponents));
    }

    public List<IItemComponent> getComponents() {
        return components;
    }

    /** appendHoverText */
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        for (IItemComponent component : components) {
            if (component instanceof IAddInformation information) {
                information.appendHoverText(stack, level, tooltipComponents, isAdvanced);
            }
        }
    }

    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        for (IItemComponent component : components) {
            if (component instanceof IInteractionItem interaction) {
                InteractionResult result = interaction.onItemUseFirst(stack, context);
                if (result != InteractionResult.PASS) return result;
            }
        }
        return InteractionResult.PASS;
    }
}
