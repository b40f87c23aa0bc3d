// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    /** BY_BLOCK: each block's item */
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    private final int maxStackSize;
    private final int maxDamage;
    /** foodProperties */
    private final FoodProperties f_41380_;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.f_41380_ = properties.food;
    }

    /** asItem */
    @Override
    public Item m_5456_() {
        return this;
    }

    /** use */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Always passes here; in Minecraft an edible item starts being eaten when the player can
        // eat.
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** useOn */
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** Forge's IForgeItem.initCapabilities: the stack's own capabilities, or null */
    public net.minecraftforge.common.capabilities.ICapabilityProvider initCapabilities(ItemStack stack,
                                                                                       net.minecraft.nbt.CompoundTag nbt) {
        return null;
    }

    /** Forge's IForgeItem.onItemUseFirst: called before the block is used. */
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** inventoryTick */
    public void m_6883_(ItemStack stack, Level level, net.minecraft.world.entity.Entity entity, int slot, boolean selected) {
    }

    /** appendHoverText */
    public void m_7373_(ItemStack stack, Level level, java.util.List<net.minecraft.network.chat.Component> tooltip, TooltipFlag flag) {
    }

    /** isBarVisible */
    public boolean m_142522_(ItemStack stack) {
        // Fixed values in this stub: Minecraft shows the bar for a damaged stack and derives its
        // width and color from the damage.
        return false;
    }

    /** getBarWidth */
    public int m_142158_(ItemStack stack) {
        return 13;
    }

    /** getBarColor */
    public int m_142159_(ItemStack stack) {
        return 0xFFFFFF;
    }

    /** isEdible */
    public boolean m_41472_() {
        return f_41380_ != null;
    }

    /** getFoodProperties */
    public FoodProperties m_41473_() {
        return f_41380_;
    }

    /** getMaxStackSize */
    public int m_41459_() {
        return maxStackSize;
    }

    /** getMaxDamage */
    public int m_41462_() {
        return maxDamage;
    }

    /** Forge: canPerformAction, what a tool can do */
    public boolean canPerformAction(ItemStack stack, net.minecraftforge.common.ToolAction action) {
        return false;
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;

        /** defaultDurability: the durability unless one was set */
        public Properties m_41499_(int durability) {
            return maxDamage == 0 ? m_41503_(durability) : this;
        }

        /** durability: a damageable item stacks to 1 */
        public Properties m_41503_(int durability) {
            maxDamage = durability;
            maxStackSize = 1;
            return this;
        }
        FoodProperties food;

        /** food */
        public Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }

        /** stacksTo */
        public Properties m_41487_(int size) {
            // Minecraft throws here when a durability is already set; this stub just overwrites
            // the size.
            maxStackSize = size;
            return this;
        }
    }
}
