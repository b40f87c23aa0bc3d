// Stand-in for Botania's WandOfTheForestItem: the wand binds (in bind mode) the block it is used on; sneak-use
// in the air toggles the mode; a binding whose block is gone is cleared while the wand ticks.
package vazkii.botania.common.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import vazkii.botania.api.item.CoordBoundItem;

public class WandOfTheForestItem extends Item {
    private static final String TAG_BIND_MODE = "bindMode";
    private static final String TAG_BOUND = "boundTile";

    public WandOfTheForestItem(Properties properties) {
        super(properties);
    }

    public static boolean getBindMode(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null || !tag.m_128441_(TAG_BIND_MODE) || tag.m_128471_(TAG_BIND_MODE);
    }

    public static void setBindMode(ItemStack stack, boolean bindMode) {
        stack.m_41784_().m_128379_(TAG_BIND_MODE, bindMode);
    }

    public static String getModeString(ItemStack stack) {
        return "botaniamisc.wandMode." + (getBindMode(stack) ? "bind" : "function");
    }

    public static BlockPos getBound(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_(TAG_BOUND) ? BlockPos.m_122022_(tag.m_128454_(TAG_BOUND)) : null;
    }

    /** useOn */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        // In this stub, function mode just passes, and bind mode stores any non-air block.
        // Botania's wand runs the block's own wand action and binds only blocks that accept a
        // binding.
        if (!getBindMode(context.m_43722_()) || level.m_8055_(pos).m_60795_()) return InteractionResult.PASS;
        if (!level.f_46443_) context.m_43722_().m_41784_().m_128356_(TAG_BOUND, pos.m_121878_());
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /** use */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!player.m_6144_()) return InteractionResultHolder.m_19098_(stack);
        if (!level.f_46443_) setBindMode(stack, !getBindMode(stack));
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /** inventoryTick */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        BlockPos bound = getBound(stack);
        if (bound != null && !level.f_46443_ && level.m_8055_(bound).m_60795_()) stack.m_41749_(TAG_BOUND);
    }

    public static class CoordBoundItemImpl implements CoordBoundItem {
        private final ItemStack stack;

        public CoordBoundItemImpl(ItemStack stack) {
            this.stack = stack;
        }

        @Override
        public BlockPos getBinding(Level level) {
            return getBound(stack);
        }
    }
}
