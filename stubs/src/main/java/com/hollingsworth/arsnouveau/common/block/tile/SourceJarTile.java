// Stand-in for Ars Nouveau's SourceJarTile: stores source up to its maximum and updates the jar's fill state when
// the amount changes.
package com.hollingsworth.arsnouveau.common.block.tile;

import com.hollingsworth.arsnouveau.common.block.SourceJar;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class SourceJarTile extends net.minecraft.world.level.block.entity.BlockEntity {
    public static final BlockEntityType<SourceJarTile> TYPE = new BlockEntityType<>(SourceJarTile::new, java.util.Set.of(), null);
    private int source;

    public SourceJarTile(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    public int getMaxSource() {
        return 10000;
    }

    public int getSource() {
        return source;
    }

    /** Keeps the amount within 0..max and updates the block. */
    public int setSource(int source) {
        this.source = Math.max(0, Math.min(source, getMaxSource()));
        updateBlock();
        return this.source;
    }

    /** The jar's fill state follows the stored source (rounded down). */
    public boolean updateBlock() {
        if (m_58904_() == null) return false;
        BlockState state = m_58904_().m_8055_(m_58899_());
        if (state.m_61138_(SourceJar.fill)) {
            m_58904_().m_7731_(m_58899_(), state.m_61124_(SourceJar.fill, source * 11 / getMaxSource()), 3);
        }
        m_6596_();
        return true;
    }
}
