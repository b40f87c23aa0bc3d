/*
 * Lets a cardboard box item pick up a BlackHoleBlock by running before the item's own first-use
 * handler. Clicks it doesn't claim (no player, the m_41619_ stack check, a block other than a
 * black hole, the player's m_6144_ check, or a box that already holds data) fall through to the
 * original handler. Claimed clicks go through canReplace and the tile checks, then the block is
 * swapped for a stored box. Every claimed click ends with a set return value, which cancels the
 * original.
 */
package com.ralrinix.superflatcore.mixin;

import com.ralrinix.superflatcore.blackhole.BlackHoleBlock;

import mekanism.api.security.ISecurityUtils;
import mekanism.common.CommonWorldTickHandler;
import mekanism.common.block.BlockCardboardBox;
import mekanism.common.block.states.BlockStateHelper;
import mekanism.common.config.MekanismConfig;
import mekanism.common.item.block.ItemBlockCardboardBox;
import mekanism.common.registries.MekanismBlocks;
import mekanism.common.tags.MekanismTags;
import mekanism.common.tile.TileEntityCardboardBox;
import mekanism.common.util.RegistryUtils;
import mekanism.common.util.WorldUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ItemBlockCardboardBox.class, remap = false)
public abstract class MekanismCardboardBoxMixin {

    /**
     * A plain return lets the original onItemUseFirst run as usual; setReturnValue ends the click
     * with that result.
     */
    @Inject(method = "onItemUseFirst", at = @At("HEAD"), cancellable = true, remap = false)
    private void superflatcore$pickUpBlackHole(ItemStack stack, UseOnContext context,
                                               CallbackInfoReturnable<InteractionResult> cir) {
        Player player = context.m_43723_();
        if (player == null || stack.m_41619_()) {
            return;
        }

        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);
        if (!(state.m_60734_() instanceof BlackHoleBlock) || player.m_6144_()) {
            return;
        }

        // The cast through Object is needed because the mixin class does not extend
        // ItemBlockCardboardBox at compile time; at run time this is the item.
        ItemBlockCardboardBox boxItem = (ItemBlockCardboardBox) (Object) this;
        // A non-null value means the box already holds a block, so the original handler deals with
        // it.
        if (boxItem.getBlockData(level, stack) != null) {
            return;
        }

        // FAIL, not a plain return, so the original handler gets no second try at the black hole.
        if (!canReplace(level, player, pos, context.m_43719_(), state, stack)) {
            cir.setReturnValue(InteractionResult.FAIL);
            return;
        }

        BlockEntity tile = WorldUtils.getTileEntity(level, pos);
        // A blacklisted tile type or a failed security check blocks the pickup; with no tile, both
        // checks are skipped.
        if (tile != null && (MekanismTags.TileEntityTypes.CARDBOARD_BLACKLIST_LOOKUP.contains(tile.m_58903_()) ||
                !ISecurityUtils.INSTANCE.canAccessOrDisplayError(player, tile))) {
            cir.setReturnValue(InteractionResult.FAIL);
            return;
        }

        // The world is changed only when level.f_46443_ is false; otherwise only the result below
        // is set.
        if (!level.f_46443_) {
            // The state and tile data are captured before the block is replaced, since both are
            // gone afterwards.
            BlockCardboardBox.BlockData data = new BlockCardboardBox.BlockData(state);
            if (tile != null) {
                data.tileTag = tile.m_187480_();
            }

            if (!player.m_7500_()) {
                stack.m_41774_(1);
            }

            // The flag is set only around the placement call; finally clears it even if placement
            // throws.
            CommonWorldTickHandler.monitoringCardboardBox = true;
            try {
                level.m_46597_(pos, MekanismBlocks.CARDBOARD_BOX.getBlock().m_49966_()
                        .m_61124_(BlockStateHelper.storageProperty, true));
            } finally {
                CommonWorldTickHandler.monitoringCardboardBox = false;
            }

            // If no box tile is found after placement, the captured data is dropped.
            TileEntityCardboardBox cardboardBox = WorldUtils.getTileEntity(TileEntityCardboardBox.class, level, pos);
            if (cardboardBox != null) {
                cardboardBox.storedData = data;
                cardboardBox.m_6596_();
            }
        }

        // Both values of level.f_46443_ end the click here.
        cir.setReturnValue(InteractionResult.m_19078_(level.f_46443_));
    }

    /**
     * Every condition must hold, checked left to right and stopping at the first failure. A Forge
     * BreakEvent is posted, and a true result from post refuses the pickup. The event is posted
     * before the block tag and namespace blacklists, so listeners see it even for blocks those
     * lists then refuse.
     */
    private static boolean canReplace(Level level, Player player, BlockPos pos, Direction side, BlockState state,
                                      ItemStack stack) {
        return level.m_7966_(player, pos) && player.m_36204_(pos.m_121945_(side), side, stack) &&
                !MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)) &&
                !state.m_204336_(MekanismTags.Blocks.CARDBOARD_BLACKLIST) && !MekanismConfig.general.cardboardModBlacklist.get()
                .contains(RegistryUtils.getNamespace(state.m_60734_()));
    }
}
