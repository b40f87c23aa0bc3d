// Stand-in for Botania's TerrestrialAgglomerationPlateBlockEntity: the terra plate; its platform is MULTIBLOCK,
// centred on the block below the plate (the agglomeration itself is not modelled).
package vazkii.botania.common.block.block_entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import com.google.common.base.Suppliers;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import vazkii.botania.common.block.BotaniaBlocks;
import vazkii.patchouli.api.IMultiblock;
import vazkii.patchouli.api.IStateMatcher;
import vazkii.patchouli.api.PatchouliAPI;

public class TerrestrialAgglomerationPlateBlockEntity extends BlockEntity {
    /** The plate over a 3x3 of livingrock (corners, middle) and lapis blocks (edges). */
    public static final Supplier<IMultiblock> MULTIBLOCK = Suppliers.memoize(() -> {
        Map<BlockPos, IStateMatcher> blocks = new LinkedHashMap<>();
        blocks.put(new BlockPos(0, 1, 0), matcher(BotaniaBlocks.terraPlate));
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                blocks.put(new BlockPos(x, 0, z), matcher((x + z) % 2 == 0 ? BotaniaBlocks.livingrock : Blocks.f_50060_));
            }
        }
        return PatchouliAPI.get().makeSparseMultiblock(blocks).setId(new ResourceLocation("botania", "terra_plate"));
    });

    public TerrestrialAgglomerationPlateBlockEntity(BlockPos pos, BlockState state) {
        super(BotaniaBlockEntities.TERRA_PLATE, pos, state);
    }

    private static IStateMatcher matcher(Block block) {
        return PatchouliAPI.get().propertyMatcher(block.m_49966_());
    }

    public boolean hasValidPlatform() {
        return MULTIBLOCK.get().validate(m_58904_(), m_58899_().m_7495_()) != null;
    }
}
