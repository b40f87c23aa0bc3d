// Stand-in for Occultism's DimensionalMineshaftBlockEntity: a miner spirit in the input slot mines into the output
// inventory; each mining operation rolls its loot and wears the spirit down.
package com.klikli_dev.occultism.common.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

public class DimensionalMineshaftBlockEntity extends net.minecraft.world.level.block.entity.BlockEntity {
    public final ItemStackHandler inputInventory = new ItemStackHandler(1);
    public final ItemStackHandler outputInventory = new ItemStackHandler(9);
    public LazyOptional<ItemStackHandler> inputHandler = LazyOptional.of(() -> inputInventory);
    public LazyOptional<ItemStackHandler> outputHandler = LazyOptional.of(() -> outputInventory);
    public int rollsPerOperation = 1;

    public DimensionalMineshaftBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** One mining operation: a roll of Occultism's miner recipes (none in this stand-in) for each roll, and the
     * spirit takes 1 damage. */
    public void mine() {
        inputInventory.getStackInSlot(0).m_220157_(1, m_58904_().f_46441_, null);
    }
}
