// Stand-in for AE2's CraftingBlockItem: a crafting CPU block's item; used while sneaking, it is taken apart into
// crafting units and its extra item.
package appeng.block.crafting;

import java.util.function.Supplier;

import appeng.core.definitions.AEBlocks;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class CraftingBlockItem extends BlockItem {
    private final Supplier<ItemLike> disassemblyExtra;

    public CraftingBlockItem(Block block, Item.Properties properties, Supplier<ItemLike> disassemblyExtra) {
        super(block, properties);
        this.disassemblyExtra = disassemblyExtra;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Unlike AE2, whose item is taken apart only when its disassembly-crafting config option
        // is on, this stub takes it apart on every sneaking use.
        if (!player.m_6144_()) return super.m_7203_(level, player, hand);
        int count = player.m_21120_(hand).m_41613_();
        player.m_21008_(hand, ItemStack.f_41583_);
        player.m_150109_().m_36054_(AEBlocks.CRAFTING_UNIT.stack(count));
        player.m_150109_().m_36054_(new ItemStack(disassemblyExtra.get(), count));
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }
}
