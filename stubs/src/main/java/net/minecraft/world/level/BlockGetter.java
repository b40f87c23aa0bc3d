// Stand-in for Minecraft's BlockGetter: reads blocks, block entities and fluids.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface BlockGetter {
    /** getBlockEntity */
    BlockEntity m_7702_(BlockPos pos);

    /** getBlockState */
    BlockState m_8055_(BlockPos pos);

    /** clip: the first block along the line whose shape, or whose fluid the context picks, stops it (stepped in
     * 1/20 blocks, not exact); the face is the one the line came in through */
    default net.minecraft.world.phys.BlockHitResult m_45547_(ClipContext context) {
        net.minecraft.world.phys.Vec3 from = context.m_45702_();
        net.minecraft.world.phys.Vec3 delta = context.m_45693_().m_82546_(from);
        double length = delta.m_82553_();
        BlockPos previous = BlockPos.m_274446_(from);
        for (double travelled = 0.0D; travelled <= length; travelled += 0.05D) {
            net.minecraft.world.phys.Vec3 point = from.m_82549_(delta.m_82490_(travelled / length));
            BlockPos pos = BlockPos.m_274446_(point);
            if (!m_8055_(pos).m_60808_(this, pos).m_83281_() || context.fluid().m_45731_(m_6425_(pos))) {
                net.minecraft.core.Direction face = net.minecraft.core.Direction.UP;
                for (net.minecraft.core.Direction side : net.minecraft.core.Direction.values()) {
                    if (pos.m_121945_(side).equals(previous)) face = side;
                }
                return new net.minecraft.world.phys.BlockHitResult(point, face, pos, false);
            }
            previous = pos;
        }
        return net.minecraft.world.phys.BlockHitResult.m_82426_(context.m_45693_(), net.minecraft.core.Direction.UP,
                BlockPos.m_274446_(context.m_45693_()));
    }

    /** getFluidState */
    default FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }
}
