// Stand-in for Botania's ManaPoolBlockEntity: a pool storing up to 1,000,000 mana; a spark sits on it.
package vazkii.botania.common.block.block_entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import vazkii.botania.api.mana.ManaPool;
import vazkii.botania.api.mana.spark.SparkAttachable;

public class ManaPoolBlockEntity extends BlockEntity implements ManaPool, SparkAttachable {
    private int mana;

    public ManaPoolBlockEntity(BlockPos pos, BlockState state) {
        super(BotaniaBlockEntities.POOL, pos, state);
    }

    @Override
    public int getMaxMana() {
        // Fixed for every pool here; Botania sets the cap per pool, smaller for the diluted pool.
        return 1_000_000;
    }

    @Override
    public Level getManaReceiverLevel() {
        return m_58904_();
    }

    @Override
    public BlockPos getManaReceiverPos() {
        return m_58899_();
    }

    @Override
    public int getCurrentMana() {
        return mana;
    }

    @Override
    public boolean isFull() {
        return mana >= getMaxMana();
    }

    /** Adds (or, negative, takes) mana, kept within 0..max. */
    @Override
    public void receiveMana(int amount) {
        mana = Math.max(0, Math.min(getMaxMana(), mana + amount));
        m_6596_();
    }

    @Override
    public boolean canReceiveManaFromBursts() {
        return true;
    }
}
