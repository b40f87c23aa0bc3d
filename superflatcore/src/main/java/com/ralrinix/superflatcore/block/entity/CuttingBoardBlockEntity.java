/*
 * Holds one stack on a cutting board and turns it into recipe outputs when a matching tool is used
 * on it. The single-slot handler is the shared state. Every change made through it, and the direct
 * changes in removeItem and carveTool, run sync, which marks the entity changed and, on the
 * server, sends a block update. A board either holds an ingredient for process, or holds a tool
 * copy placed by carveTool and flagged as carved, which blocks both canAddItem and process until
 * the slot empties. The slot and the flag are saved and loaded under the keys "Inventory" and
 * "IsItemCarved".
 */
package com.ralrinix.superflatcore.block.entity;

import com.ralrinix.superflatcore.block.CuttingBoardBlock;
import com.ralrinix.superflatcore.recipe.CuttingBoardRecipe;
import com.ralrinix.superflatcore.registry.SFBlockEntities;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;

public final class CuttingBoardBlockEntity extends BlockEntity {

    /**
     * Single-slot handler whose change hook clears the carved flag once the slot's stack reports
     * m_41619_. Emptying the board by any path, the exposed capability included, therefore also
     * ends the carved state.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            if (getStackInSlot(slot).m_41619_()) carved = false;
            sync();
        }
    };

    /**
     * True while the slot holds a tool placed by carveTool; it is saved with the inventory.
     */
    private boolean carved;
    /**
     * Capability view of the inventory; reviveCaps builds a new one, because an invalidated
     * LazyOptional stays invalid.
     */
    private LazyOptional<IItemHandler> handler = LazyOptional.of(() -> inventory);

    public CuttingBoardBlockEntity(BlockPos position, BlockState state) {
        super(SFBlockEntities.CUTTING_BOARD.get(), position, state);
    }

    public ItemStack getStoredItem() {
        return inventory.getStackInSlot(0);
    }

    public boolean isItemCarvingBoard() {
        return carved;
    }

    /**
     * The insert is only simulated, so the slot is not touched; a remainder smaller than the
     * offered stack means at least part of it would fit, and a carved board refuses everything.
     */
    public boolean canAddItem(ItemStack stack) {
        return !carved && !stack.m_41619_() && inventory.insertItem(0, stack, true).m_41613_() < stack.m_41613_();
    }

    /**
     * Inserts the m_41777_ result rather than the caller's stack and returns what did not fit;
     * unlike canAddItem it does not look at the carved flag.
     */
    public ItemStack addItem(ItemStack stack) {
        return inventory.insertItem(0, stack.m_41777_(), false);
    }

    /**
     * The flag is cleared here as well, since extracting from an already empty slot does not fire
     * the change hook; up to 64 items are taken.
     */
    public ItemStack removeItem() {
        carved = false;
        ItemStack removed = inventory.extractItem(0, 64, false);
        sync();
        return removed;
    }

    /**
     * Only an empty board takes a tool. setStackInSlot runs the change hook while the slot is
     * filled, so the hook leaves the flag alone, and the flag is set to true only after that.
     */
    public boolean carveTool(ItemStack stack) {
        if (getStoredItem().m_41619_() && isCarvableTool(stack)) {
            inventory.setStackInSlot(0, stack.m_41777_());
            carved = true;
            sync();
            return true;
        }
        return false;
    }

    /**
     * Decided purely by the class of the stack's m_41720_ result: tiered tools, tridents and
     * shears.
     */
    public static boolean isCarvableTool(ItemStack stack) {
        return stack.m_41720_() instanceof TieredItem
                || stack.m_41720_() instanceof TridentItem
                || stack.m_41720_() instanceof ShearsItem;
    }

    /**
     * Returns false with no side effects when the level is absent, f_46443_ is set, the board is
     * carved or empty, or no recipe of CuttingBoardRecipe.TYPE matches the stored stack with a
     * tool ingredient that accepts the given tool; the first such recipe wins.
     */
    public boolean process(ItemStack tool, @Nullable Player player) {
        if (f_58857_ == null || f_58857_.f_46443_ || carved || getStoredItem().m_41619_()) return false;
        SimpleContainer input = new SimpleContainer(getStoredItem());
        Optional<CuttingBoardRecipe> optional = f_58857_.m_7465_()
                .m_44056_(CuttingBoardRecipe.TYPE.get(), input, f_58857_)
                .stream()
                .filter(recipe -> recipe.getTool().test(tool))
                .findFirst();
        if (optional.isEmpty()) return false;
        CuttingBoardRecipe recipe = optional.get();
        // Outputs are thrown toward FACING turned by m_122428_. Each one starts 0.2 blocks from
        // the centre along that side's x and z steps, and m_20334_ gets the same 0.2-scaled steps.
        // For steps (1, 0) an item starts at x + 0.7, y + 0.2, z + 0.5.
        Direction ejectDirection = m_58900_().m_61143_(CuttingBoardBlock.FACING).m_122428_();
        // rollResults receives the level's random source and the tool's level of
        // Enchantments.f_44987_.
        for (ItemStack result : recipe.rollResults(f_58857_.f_46441_,
                EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44987_, tool))) {
            ItemEntity entity = new ItemEntity(f_58857_,
                    f_58858_.m_123341_() + 0.5 + ejectDirection.m_122429_() * 0.2,
                    f_58858_.m_123342_() + 0.2,
                    f_58858_.m_123343_() + 0.5 + ejectDirection.m_122431_() * 0.2,
                    result);
            entity.m_20334_(ejectDirection.m_122429_() * 0.2, 0, ejectDirection.m_122431_() * 0.2);
            f_58857_.m_7967_(entity);
        }
        // With a player the tool is worn through m_41622_, whose callback targets the main hand;
        // without one, m_220157_ is used, and when it returns true m_41774_ removes one from the
        // tool stack.
        if (player != null) {
            tool.m_41622_(1, player, user -> user.m_21166_(EquipmentSlot.MAINHAND));
        } else if (tool.m_220157_(1, f_58857_.f_46441_, null)) {
            tool.m_41774_(1);
        }
        // Particles are built from the stored stack, which is still present because extraction
        // comes last.
        if (f_58857_ instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, getStoredItem()),
                    f_58858_.m_123341_() + 0.5,
                    f_58858_.m_123342_() + 0.2,
                    f_58858_.m_123343_() + 0.5,
                    5, 0.1, 0.1, 0.1, 0.05);
        }
        // Sound is chosen in this order: the recipe's sound id if it parses and is found in the
        // sound registry, then a sound taken from the stored block item's default state, then
        // SoundEvents.f_12630_.
        ResourceLocation soundId = ResourceLocation.m_135820_(recipe.getSound());
        SoundEvent sound = soundId == null ? null : ForgeRegistries.SOUND_EVENTS.getValue(soundId);
        if (sound == null && getStoredItem().m_41720_() instanceof BlockItem blockItem) {
            sound = blockItem.m_40614_().m_49966_().m_60827_().m_56775_();
        }
        if (sound == null) sound = SoundEvents.f_12630_;
        f_58857_.m_5594_(null, f_58858_, sound, SoundSource.BLOCKS, 1.0F, 0.8F);
        // One input item is consumed only after outputs, particles and sound, since all three read
        // the stored stack first.
        inventory.extractItem(0, 1, false);
        return true;
    }

    /**
     * On the server, m_7260_ with flag 3 sends the unchanged state so clients receive the new
     * contents, and m_46717_ is then called with this block.
     */
    private void sync() {
        m_6596_();
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            f_58857_.m_46717_(f_58858_, m_58900_().m_60734_());
        }
    }

    /**
     * Reads the same two keys that m_183515_ writes.
     */
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        carved = tag.m_128471_("IsItemCarved");
        inventory.deserializeNBT(tag.m_128469_("Inventory"));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Inventory", inventory.serializeNBT());
        tag.m_128379_("IsItemCarved", carved);
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187482_();
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * The inventory is offered for ITEM_HANDLER on every side, a null side included; other
     * capabilities go to the parent.
     */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return cap == ForgeCapabilities.ITEM_HANDLER ? handler.cast() : super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        handler.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        handler = LazyOptional.of(() -> inventory);
    }

    /**
     * Delegates to getUpdatePacket, which builds the packet from this entity.
     */
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
