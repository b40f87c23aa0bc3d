// Stand-in for Minecraft's DispenserBlockEntity: nine slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class DispenserBlockEntity extends BlockEntity {
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(9, ItemStack.f_41583_);

    public DispenserBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.f_58918_, pos, state);
    }

    /** getRandomSlot: one of the non-empty slots, or -1 */
    public int m_222761_(RandomSource random) {
        int chosen = -1;
        int seen = 1;
        for (int slot = 0; slot < items.size(); slot++) {
            if (!items.get(slot).m_41619_() && random.m_188503_(seen++) == 0) chosen = slot;
        }
        return chosen;
    }

    /** getItem */
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    /** setItem */
    public void m_6836_(int slot, ItemStack stack) {
        // Sets the slot only; Minecraft's also caps the count and calls setChanged.
        items.set(slot, stack);
    }
}
