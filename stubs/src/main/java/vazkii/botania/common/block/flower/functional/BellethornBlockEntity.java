// Stand-in for Botania's BellethornBlockEntity: a functional flower holding up to 1000 mana (its attack is not modelled).
package vazkii.botania.common.block.flower.functional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import vazkii.botania.api.block_entity.FunctionalFlowerBlockEntity;
import vazkii.botania.common.block.block_entity.BotaniaBlockEntities;

public class BellethornBlockEntity extends FunctionalFlowerBlockEntity {

    public BellethornBlockEntity(BlockPos pos, BlockState state) {
        super(BotaniaBlockEntities.BELLETHORN, pos, state);
    }

    @Override
    public int getMaxMana() {
        return 1000;
    }
}
