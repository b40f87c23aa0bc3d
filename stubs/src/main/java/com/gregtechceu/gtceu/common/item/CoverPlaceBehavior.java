// Stand-in for GTCEu's CoverPlaceBehavior: using the item on a side of a coverable places its cover there
// (server side; one item used up unless creative).
package com.gregtechceu.gtceu.common.item;

import com.gregtechceu.gtceu.api.capability.GTCapabilityHelper;
import com.gregtechceu.gtceu.api.cover.CoverDefinition;
import com.gregtechceu.gtceu.api.cover.ICoverable;
import com.gregtechceu.gtceu.api.item.component.IInteractionItem;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public record CoverPlaceBehavior(CoverDefinition coverDefinition) implements IInteractionItem {
    @Override
    public InteractionResult onItemUseFirst(ItemStack itemStack, UseOnContext context) {
        Level level = context.m_43725_();
        Direction side = context.m_43719_();
        ICoverable coverable = GTCapabilityHelper.getCoverable(level, context.m_8083_(), side);
        if (coverable == null || !coverable.canPlaceCoverOnSide(coverDefinition, side)) return InteractionResult.PASS;
        Player player = context.m_43723_();
        if (!level.f_46443_) {
            if (!coverable.placeCoverOnSide(side, itemStack, coverDefinition, (ServerPlayer) player)) return InteractionResult.PASS;
            if (player == null || !player.m_7500_()) itemStack.m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
