// Stand-in for Ars Nouveau's DominionWand: use on a block stores its position (an_dominion_wand.stored_pos);
// sneak-use toggles strict mode (an_dominion_wand.mode). Linking what is stored to a second target is not modelled.
package com.hollingsworth.arsnouveau.common.items;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class DominionWand extends Item {
    public DominionWand(Properties properties) {
        super(properties);
    }

    private static CompoundTag data(ItemStack stack) {
        return stack.m_41698_("an_dominion_wand");
    }

    /** useOn */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!context.m_43725_().f_46443_) data(context.m_43722_()).m_128356_("stored_pos", context.m_8083_().m_121878_());
        return InteractionResult.SUCCESS;
    }

    /** use */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        InteractionResult result = InteractionResult.PASS;
        if (player.m_6144_()) {
            if (!level.f_46443_) data(stack).m_128379_("mode", !data(stack).m_128471_("mode"));
            result = InteractionResult.SUCCESS;
        }
        return new InteractionResultHolder<>(result, stack);
    }

    /** inventoryTick */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        super.m_6883_(stack, level, entity, slot, selected);
    }

    /** appendHoverText */
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        if (data(stack).m_128471_("mode")) tooltip.add(Component.m_237115_("ars_nouveau.dominion_wand.strict_mode"));
    }
}
