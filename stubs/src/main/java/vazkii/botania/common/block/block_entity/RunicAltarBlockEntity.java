// Stand-in for Botania's RunicAltarBlockEntity: holds up to 16 single items put in by players (crafting runes is
// not modelled).
package vazkii.botania.common.block.block_entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RunicAltarBlockEntity extends BlockEntity {
    private final List<ItemStack> items = new ArrayList<>();

    public RunicAltarBlockEntity(BlockPos pos, BlockState state) {
        super(BotaniaBlockEntities.RUNE_ALTAR, pos, state);
    }

    /** Puts one of the stack in (used up unless creative); false when full or the stack is empty. */
    public boolean addItem(Player player, ItemStack stack, InteractionHand hand) {
        if (stack.m_41619_() || items.size() >= 16) return false;
        items.add(stack.m_255036_(1));
        if (player == null || !player.m_150110_().f_35937_) stack.m_41774_(1);
        return true;
    }

    public List<ItemStack> getItems() {
        return items;
    }
}
