// Stand-in for Minecraft's BlockItem: places its block where a BlockPlaceContext points.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        f_41373_.put(block, this);
    }

    /** getBlock */
    public Block m_40614_() {
        return block;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return m_40576_(new BlockPlaceContext(context));
    }

    /** updateCustomBlockEntityTag: the stack's BlockEntityTag is loaded into the placed block entity (server side) */
    protected boolean m_7274_(BlockPos pos, Level level, Player player, ItemStack stack, BlockState state) {
        net.minecraft.nbt.CompoundTag saved = stack.m_41737_("BlockEntityTag");
        net.minecraft.world.level.block.entity.BlockEntity blockEntity = level.m_7702_(pos);
        // This stub skips Minecraft's operator check and its compare-before-load, so the tag is
        // always loaded and the block entity always marked changed.
        if (level.f_46443_ || saved == null || blockEntity == null) return false;
        net.minecraft.nbt.CompoundTag tag = blockEntity.m_187482_();
        for (String key : saved.m_128431_()) {
            if (!key.equals("x") && !key.equals("y") && !key.equals("z")) tag.m_128365_(key, saved.m_128423_(key).m_6426_());
        }
        blockEntity.m_142466_(tag);
        blockEntity.m_6596_();
        return true;
    }

    /** place: the block's placement state, if it can survive there; then setPlacedBy and one used (no place sound) */
    public InteractionResult m_40576_(BlockPlaceContext context) {
        if (!context.m_7059_()) return InteractionResult.FAIL;
        BlockState state = block.m_5573_(context);
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        // Unlike Minecraft, this stub does not check that entities stand in the block's way before
        // setting it.
        if (state == null || !state.m_60710_(level, pos) || !level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        BlockState placed = level.m_8055_(pos);
        if (placed.m_60713_(block)) {
            m_7274_(pos, level, player, stack, placed);
            block.m_6402_(level, pos, placed, player, stack);
        }
        if (player == null || !player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
