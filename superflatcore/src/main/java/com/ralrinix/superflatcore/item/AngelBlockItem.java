/*
 * Places its block in mid-air on right-click, with no existing block to aim at: the target is the
 * point 4.5 blocks along the look vector from the player's eyes. If that spot is out of bounds,
 * not replaceable, or not usable by the player, the use fails. Otherwise a synthetic upward hit
 * there drives the normal BlockItem placement.
 */
package com.ralrinix.superflatcore.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class AngelBlockItem extends BlockItem {
    public AngelBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Example: eyes at y 65.62 looking straight down give target y 61.12, which becomes block
        // y 61.
        Vec3 target = player.m_146892_().m_82549_(player.m_20154_().m_82490_(4.5D));
        BlockPos pos = BlockPos.m_274446_(target);

        if (!level.m_46739_(pos) || !level.m_8055_(pos).m_247087_() || !level.m_7966_(player, pos)
            || !player.m_36204_(pos, Direction.UP, stack)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // The block at pos is known to be replaceable, so the context places into pos itself
        // rather than into the block beside it.
        BlockPlaceContext context = new BlockPlaceContext(
            level,
            player,
            hand,
            stack,
            new BlockHitResult(target, Direction.UP, pos, false)
        );
        return new InteractionResultHolder<>(this.m_40576_(context), stack);
    }
}
