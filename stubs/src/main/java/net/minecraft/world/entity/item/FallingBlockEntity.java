// Stand-in for Minecraft's FallingBlockEntity: a block falling from its start position; on landing it becomes the
// block again and the entity is discarded.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class FallingBlockEntity extends Entity {
    private BlockState blockState;
    private BlockPos startPos;

    private FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
        super(level);
        this.dimensions = new EntityDimensions(0.98F, 0.98F);
        this.blockState = state;
        m_6034_(x, y, z);
        startPos = m_20183_();
    }

    /** fall: the block at pos starts falling (its place is left to its fluid) */
    public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity falling = new FallingBlockEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_(),
                pos.m_123343_() + 0.5D, state);
        level.m_7731_(pos, state.m_60819_().m_76188_(), 3);
        level.m_7967_(falling);
        return falling;
    }

    /** getBlockState */
    public BlockState m_31980_() {
        return blockState;
    }

    /** getStartPos */
    public BlockPos m_31978_() {
        return startPos;
    }

    /** tick: falls with gravity; on the ground it is placed (server) and discarded */
    @Override
    public void m_8119_() {
        if (blockState.m_60795_()) {
            m_146870_();
            return;
        }
        m_20256_(m_20184_().m_82520_(0.0D, -0.04D, 0.0D));
        m_6478_(MoverType.SELF, m_20184_());
        if (!m_9236_().f_46443_ && m_20096_()) {
            m_9236_().m_7731_(m_20183_(), blockState, 3);
            m_146870_();
        }
        m_20256_(m_20184_().m_82490_(0.98D));
    }
}
