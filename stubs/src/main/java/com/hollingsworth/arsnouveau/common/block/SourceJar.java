// Stand-in for Ars Nouveau's SourceJar: a block holding source, showing how full it is in its fill state (0-11).
package com.hollingsworth.arsnouveau.common.block;

import com.hollingsworth.arsnouveau.common.block.tile.SourceJarTile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Without a render-shape override, this stub block keeps BaseEntityBlock's invisible render shape;
 * Ars Nouveau's jar is drawn in the world.
 */
public class SourceJar extends BaseEntityBlock {
    public static final IntegerProperty fill = IntegerProperty.m_61631_("fill", 0, 11);

    public SourceJar(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(fill, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(fill);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SourceJarTile(pos, state);
    }
}
