// Stand-in for Mekanism's ItemBlockCardboardBox: the box item; a filled one keeps its block in mekData.data.
package mekanism.common.item.block;

import mekanism.common.block.BlockCardboardBox;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ItemBlockCardboardBox extends BlockItem {
    public ItemBlockCardboardBox(BlockCardboardBox block) {
        super(block, new Item.Properties().m_41487_(16));
    }

    /** Mekanism's own pick-up of blocks (sneaking) is not modelled: the box passes. */
    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        return InteractionResult.PASS;
    }

    public BlockCardboardBox.BlockData getBlockData(Level level, ItemStack stack) {
        CompoundTag data = stack.m_41737_("mekData");
        return data != null && data.m_128441_("data") ? BlockCardboardBox.BlockData.read(data.m_128469_("data")) : null;
    }
}
