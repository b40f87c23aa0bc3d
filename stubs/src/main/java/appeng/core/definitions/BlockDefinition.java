// Stand-in for AE2's BlockDefinition: a block of AE2 with its item.
package appeng.core.definitions;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class BlockDefinition<T extends Block> implements ItemLike {
    private final T block;
    private final BlockItem item;

    public BlockDefinition(T block, BlockItem item) {
        this.block = block;
        this.item = item;
    }

    public ItemStack stack(int count) {
        return new ItemStack(item, count);
    }

    @Override
    public Item m_5456_() {
        return item;
    }
}
