// Stand-in for More Burners' EmberBurnerBlock: a burner heated by ember; its heat level shows in "blaze".
package net.dragonegg.moreburners.content.block;

import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import net.dragonegg.moreburners.content.block.entity.EmberBurnerBlockEntity;
import net.dragonegg.moreburners.registry.BlockRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class EmberBurnerBlock extends Block implements EntityBlock {
    public EmberBurnerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(BlazeBurnerBlock.HEAT_LEVEL, BlazeBurnerBlock.HeatLevel.SMOULDERING));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlazeBurnerBlock.HEAT_LEVEL);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new EmberBurnerBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return type != BlockRegistry.EMBER_BURNER_ENTITY ? null
                : (tickLevel, pos, tickState, burner) -> ((EmberBurnerBlockEntity) burner).tick(tickLevel, pos, tickState);
    }
}
