// Stand-in for Botania's FunctionalFlowerBlockEntity: a flower working on its stored mana; floating when its block
// is a floating flower. Each tick runs tickFlower (drawing mana from a pool is not modelled).
package vazkii.botania.api.block_entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import vazkii.botania.common.lib.BotaniaTags;

public abstract class FunctionalFlowerBlockEntity extends BlockEntity {
    private int mana;
    public int ticksExisted;

    protected FunctionalFlowerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public void tickFlower() {
        ticksExisted++;
    }

    public boolean isFloating() {
        return m_58900_().m_204336_(BotaniaTags.Blocks.FLOATING_FLOWERS);
    }

    public abstract int getMaxMana();

    public int getMana() {
        return mana;
    }

    public void addMana(int amount) {
        mana = Math.min(getMaxMana(), mana + amount);
    }

    /** Marks the block entity changed (no packet is sent here). */
    public void sync() {
        m_6596_();
    }
}
