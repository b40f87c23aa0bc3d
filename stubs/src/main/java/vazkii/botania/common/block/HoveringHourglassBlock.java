// Stand-in for Botania's HoveringHourglassBlock: the Hovering Hourglass block; the hourglass takes the click (its sand is not modelled).
package vazkii.botania.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class HoveringHourglassBlock extends Block {
    public HoveringHourglassBlock(Properties properties) {
        super(properties);
    }

    /** use */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
                                     BlockHitResult hit) {
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
