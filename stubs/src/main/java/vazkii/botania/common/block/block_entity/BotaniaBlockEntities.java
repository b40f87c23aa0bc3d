// Stand-in for Botania's BotaniaBlockEntities: the block entity types of the Botania blocks here.
package vazkii.botania.common.block.block_entity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import vazkii.botania.common.block.BotaniaBlocks;
import vazkii.botania.common.block.flower.functional.BellethornBlockEntity;

public final class BotaniaBlockEntities {
    /**
     * Valid for one pool block here; Botania's pool type also covers the other pool variants.
     */
    public static final BlockEntityType<ManaPoolBlockEntity> POOL = type(ManaPoolBlockEntity::new, BotaniaBlocks.manaPool);
    public static final BlockEntityType<TerrestrialAgglomerationPlateBlockEntity> TERRA_PLATE =
            type(TerrestrialAgglomerationPlateBlockEntity::new, BotaniaBlocks.terraPlate);
    public static final BlockEntityType<RunicAltarBlockEntity> RUNE_ALTAR = type(RunicAltarBlockEntity::new, BotaniaBlocks.runeAltar);
    /**
     * Only the floating bellethorn here; Botania's type also takes the plain one.
     */
    public static final BlockEntityType<BellethornBlockEntity> BELLETHORN = type(BellethornBlockEntity::new, BotaniaBlocks.floatingBellethorn);

    private BotaniaBlockEntities() {
    }

    private static <T extends BlockEntity> BlockEntityType<T> type(BlockEntityType.BlockEntitySupplier<T> factory, Block block) {
        return BlockEntityType.Builder.<T>m_155273_(factory, block).m_58966_(null);
    }
}
